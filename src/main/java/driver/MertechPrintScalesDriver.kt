/*
 * Wraps a native scales driver loaded through JNI. The constructor extracts and loads the platform
 * library, then gets a handle from create(). Every public getter, setter and command then passes
 * that handle, with the numeric id of a ParamType or CommandType, to the matching external
 * function. A handle of -1 marks a failed or closed driver: each public method checks for it and
 * returns -1, null, an empty string or an empty array without calling native code. Otherwise
 * native status codes are returned unchanged.
 */
package driver

import java.io.File
import java.io.IOException
import java.nio.charset.Charset

/**
 * Kotlin wrapper over one native driver handle; each native call gets the handle that create()
 * returned. close() frees the handle.
 */
class MertechPrintScalesDriver : AutoCloseable
{
    @Throws(IOException::class)
    constructor() {
        // Copies the bundled native library for this OS and architecture to a temp file, deleted
        // when the JVM exits, and loads it, since System.load needs an absolute file path and a
        // classpath resource inside a jar has none.
        try {
            val arch: String
            var osProperty = System.getProperty("os.arch")
            // Any architecture string containing 64 maps to x64 and anything else to x86, so amd64
            // gives x64 and i386 gives x86.
            arch = if (osProperty.contains("64")) "x64" else "x86"
            osProperty = System.getProperty("os.name")
            val os: String = if (osProperty.contains("Windows")) {
                "windows"
            } else {
                if (osProperty.contains("Linux")) {
                    "linux"
                } else {
                    "not supported"
                }
            }
            val libExt: String = if (os == "windows") {
                "dll"
            } else {
                if (os == "linux") "so" else "not supported"
            }
            val dllName: String = if (os == "windows") {
                "driver_jni.$libExt"
            } else {
                if (os == "linux") "libdriver_jni.$libExt" else "not supported"
            }
            // For example, Linux on amd64 resolves to /NATIVE/linux/x64/libdriver_jni.so, while an
            // unsupported system yields a path containing "not supported" that no resource
            // matches.
            val path = "/NATIVE/$os/$arch/$dllName"
            val url = MertechPrintScalesDriver::class.java.getResource(path)
            // When the resource is absent, getResource returns null and this call throws, which
            // the catch below handles.
            val libResource = url.readBytes()
            val tmpLib = File.createTempFile("drv", ".$libExt")
            tmpLib.deleteOnExit()
            tmpLib.writeBytes(libResource)
            System.load(tmpLib.absolutePath)
        }
        catch (ex: Throwable) {
            // Load failures are only printed, so construction goes on to create(); if no library
            // was loaded, that external call throws UnsatisfiedLinkError.
            ex.printStackTrace()
        }

        mHandle = create()
        // A return of -1 from create() means no handle, and the constructor fails with a
        // message-less IOException.
        if (mHandle == -1L) {
            println("Native open returns null")
            throw IOException()
        }
    }
    // Holds the native handle; -1 marks it unusable, either from a failed create() or after
    // close().
    private var mHandle : Long = 0

    private external fun create() : Long
    // The default mHandle arguments are never relied on here, since every wrapper passes the
    // handle explicitly.
    private external fun destroy(handle: Long = mHandle) : Int

    private external fun executeCommand(handle: Long = mHandle, cmd: Int) : Int

    private external fun setIntParam(handle: Long = mHandle, paramType: Int, value: Int) : Int
    private external fun setStringParam(handle: Long = mHandle, paramType: Int, value: String) : Int
    private external fun setBytesArrayParam(handle: Long = mHandle, paramType: Int, value: ByteArray) : Int

    // The native side writes its answer into the passed DriverResult, and the returned status is
    // discarded by the public getIntParam.
    private external fun getIntParam(handle: Long = mHandle, paramType: Int, result: DriverResult) : Int
    private external fun getStringParam(handle: Long = mHandle, paramType: Int) : String
    private external fun getBytesArrayParam(handle: Long = mHandle, paramType: Int) : ByteArray

    // Only iValue and notFound are read by this class; notFound starts true, so an untouched
    // result maps to null.
    class DriverResult(var iValue: Int = 0,
                       var sValue: String = "",
                       var boolValue: BooleanArray = BooleanArray(0),
                       var notFound: Boolean = true, var isError: Int = -1)

    private fun parseIntResult(v: DriverResult): Int? {
        return if (v.notFound) {
            null
        }
        else {
            v.iValue
        }
    }

    fun setIntParam(paramType: ParamType, value:Int) : Int {
        if (mHandle == -1L) {
            return -1
        }
        return setIntParam(mHandle, paramType.value, value)
    }

    fun setStringParam(paramType: ParamType, value: String) : Int {
        if (mHandle == -1L) {
            return -1
        }
        return setStringParam(mHandle, paramType.value, value)
    }

    fun setUTF8StringParam(paramType: ParamType, value: String) : Int {
        if (mHandle == -1L) {
            return -1
        }
        val  bytesValue = value.toByteArray(Charset.forName("UTF-8"))
        return setBytesArrayParam(mHandle, paramType.value, bytesValue)
    }

    fun setBytesArrayParam(paramType: ParamType, value: ByteArray) : Int {
        if (mHandle == -1L) {
            return -1
        }
        return setBytesArrayParam(mHandle, paramType.value, value)
    }

    fun executeCommand(commandType: CommandType) : Int {
        if (mHandle == -1L) {
            return -1
        }

        return executeCommand(mHandle, commandType.value)
    }

    fun getIntParam(paramType: ParamType): Int? {
        // isError starts at -1 and becomes 0 only with a live handle, so a closed driver skips the
        // native call and returns null.
        var res = DriverResult()
        if (mHandle != -1L) {
            res.isError = 0
        }
        if (res.isError ==0 ) {
            getIntParam(mHandle, paramType.value, res)
        }
        return parseIntResult(res)
    }

    fun getStringParam(paramType: ParamType): String {
        if (mHandle == -1L) {
            return ""
        }
        return getStringParam(mHandle, paramType.value)
    }

    fun getUTF8StringParam(paramType: ParamType): String {
        if (mHandle == -1L) {
            return ""
        }
        val bytesValue = getBytesArrayParam(mHandle, paramType.value)
        // Text is read as raw bytes and decoded as UTF-8 here rather than through the native
        // string getter.
        return String(bytesValue, Charset.forName("UTF-8"))
    }

    fun getBytesArrayParam(paramType: ParamType) : ByteArray   {
        if (mHandle == -1L) {
            return ByteArray(0)
        }
        return getBytesArrayParam(mHandle, paramType.value)
    }

    // Frees the native handle; every call after it returns as for a handle of -1.
    override fun close() {
        if (mHandle == -1L) {
            return
        }
        destroy(mHandle)
        // Resetting the handle makes a second close() return early instead of destroying the
        // handle twice.
        mHandle = -1
    }

}
