/*
 * Tests MertechPrintScalesDriver against the ScalesStandIn server, which runs as a child Java
 * process and prints one line for each command it receives. The companion starts one shared server
 * on a free port before all tests and reads that port from the server's first line. startScales
 * feeds the child's output into a queue, and awaitLine takes lines from it, so lines skipped while
 * waiting for one prefix are gone for later waits. The server keeps parameters across connections,
 * so one driver can read what another wrote.
 */
package driver

import org.junit.jupiter.api.AfterAll
import org.junit.jupiter.api.Assertions.assertArrayEquals
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertNotEquals
import org.junit.jupiter.api.Assertions.assertNull
import org.junit.jupiter.api.BeforeAll
import org.junit.jupiter.api.Test
import java.io.File
import java.net.ServerSocket
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit
import kotlin.concurrent.thread

class MertechPrintScalesDriverTest {
    companion object {
        private lateinit var scales: Process
        private lateinit var printed: LinkedBlockingQueue<String>
        private var port = 0

        // Starts stubs/ScalesStandIn.java as a child process; the lines it prints go to the queue.
        fun startScales(port: Int): Pair<Process, LinkedBlockingQueue<String>> {
            // Uses the same Java runtime that runs the tests, so the server's source file can be
            // started without a separate build.
            val java = File(System.getProperty("java.home"), "bin/java").path
            val process = ProcessBuilder(java, "stubs/ScalesStandIn.java", port.toString())
                .redirectErrorStream(true).start()
            val lines = LinkedBlockingQueue<String>()
            // The thread is a daemon so it never keeps the test JVM alive, and forEachLine returns
            // once the child's output closes; error output arrives here too because the error
            // stream is merged into it.
            thread(isDaemon = true) { process.inputStream.bufferedReader().forEachLine { lines.add(it) } }
            return process to lines
        }

        // The next printed line that starts with the prefix.
        fun awaitLine(lines: LinkedBlockingQueue<String>, prefix: String): String {
            while (true) {
                // Non-matching lines are dropped, and 30 seconds with no line at all fails the
                // test rather than blocking forever.
                val line = lines.poll(30, TimeUnit.SECONDS) ?: throw AssertionError("no line $prefix")
                if (line.startsWith(prefix)) return line
            }
        }

        @BeforeAll @JvmStatic
        fun start() {
            startScales(0).let { scales = it.first; printed = it.second }
            // Port 0 lets the server pick a free port, which is the last word of a line such as
            // "ScalesStandIn listening on port 50123", giving 50123.
            port = awaitLine(printed, "ScalesStandIn listening").substringAfterLast(' ').toInt()
        }

        @AfterAll @JvmStatic
        fun stop() {
            // The server's accept loop never ends on its own, so it must be killed here.
            scales.destroy()
        }
    }

    private fun connected(port: Int): MertechPrintScalesDriver {
        val driver = MertechPrintScalesDriver()
        driver.setStringParam(ParamType.Ip, "127.0.0.1")
        driver.setStringParam(ParamType.Port, port.toString())
        // executeCommand reports success as 0.
        assertEquals(0, driver.executeCommand(CommandType.CONNECT))
        return driver
    }

    @Test
    fun parametersReadBackAsSet() {
        val driver = MertechPrintScalesDriver()
        driver.setIntParam(ParamType.ConnectTimeout, 4)
        driver.setStringParam(ParamType.AdminPassword, "1234")
        driver.setUTF8StringParam(ParamType.NameFirst, "Молоко 3,2%")
        driver.setBytesArrayParam(ParamType.FileBytesArray, byteArrayOf(0, -1, 7))
        driver.setIntParam(ParamType.AlignStaticText2, 1)
        driver.setIntParam(ParamType.AlignStaticText3, 2)
        assertEquals(4, driver.getIntParam(ParamType.ConnectTimeout))
        assertEquals("1234", driver.getStringParam(ParamType.AdminPassword))
        assertEquals("Молоко 3,2%", driver.getUTF8StringParam(ParamType.NameFirst))
        assertArrayEquals(byteArrayOf(0, -1, 7), driver.getBytesArrayParam(ParamType.FileBytesArray))
        assertEquals(1, driver.getIntParam(ParamType.AlignStaticText2))
        assertEquals(2, driver.getIntParam(ParamType.AlignStaticText3))
        assertNull(driver.getIntParam(ParamType.PLUCount))
        // A value stored as a string still reads back as null through the int getter.
        assertNull(driver.getIntParam(ParamType.AdminPassword))
    }

    @Test
    fun secondDriverReadsWhatFirstWroteToScales() {
        val writer = connected(port)
        writer.setUTF8StringParam(ParamType.ShopName, "Магазин у дома")
        assertEquals(0, writer.executeCommand(CommandType.SET_NAME_SHOP_UTF8))
        // The code crosses by value, not by ordinal.
        awaitLine(printed, "0x5F ")

        // This is a fresh connection with nothing set, so the shop name can only come from the
        // server's stored parameters.
        val reader = connected(port)
        assertEquals(0, reader.executeCommand(CommandType.GET_NAME_SHOP_UTF8))
        assertEquals("Магазин у дома", reader.getUTF8StringParam(ParamType.ShopName))
        reader.close()
        // After close, commands return -1.
        assertEquals(-1, reader.executeCommand(CommandType.GET_NAME_SHOP_UTF8))
    }

    @Test
    fun commandsFailWithoutConnection() {
        val driver = MertechPrintScalesDriver()
        assertNotEquals(0, driver.executeCommand(CommandType.BEEP))

        // The socket is closed when use ends, so nothing is expected to listen on this port and
        // CONNECT should be refused.
        val closedPort = ServerSocket(0).use { it.localPort }
        driver.setStringParam(ParamType.Ip, "127.0.0.1")
        driver.setStringParam(ParamType.Port, closedPort.toString())
        assertNotEquals(0, driver.executeCommand(CommandType.CONNECT))
        assertNotEquals(0, driver.executeCommand(CommandType.BEEP))
    }

    @Test
    fun mainConnectsToScalesAtScalesIp() {
        val (process, lines) = startScales(1111)
        try {
            awaitLine(lines, "ScalesStandIn listening")
            System.setProperty("scales.ip", "127.0.0.1")
            main()
            // The server prints parameters in the order the driver sent them: ints as decimals and
            // strings as text.
            assertEquals("0x00 1=127.0.0.1 2=1111 3=1234 292=4", awaitLine(lines, "0x"))
            // Waits until main has closed its connection before a second client connects.
            awaitLine(lines, "connection ended")

            val other = connected(1111)
            // connected() never sets AdminPassword, so "1234" must arrive in the server's reply to
            // CONNECT.
            assertEquals("1234", other.getStringParam(ParamType.AdminPassword))
        } finally {
            // Destroying the server in finally frees port 1111 even when an assertion fails.
            process.destroy()
        }
    }
}
