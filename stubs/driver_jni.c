/*
 * Stand-in for the native scales driver library (libdriver_jni) that MertechPrintScalesDriver
 * loads; the real one can't be had here. Written from the Kotlin declarations, it keeps a
 * parameter table per handle and talks over TCP to the scales stand-in, stubs/ScalesStandIn.java.
 *
 * Wire format, big-endian: a request is int32 command code, int32 count, then for each parameter
 * int32 number, one kind byte (KIND_INT or KIND_BYTES), int32 length and the bytes (an int takes
 * 4). The answer is the same, with the scales' status in place of the code. Texts travel as UTF-8.
 */
#include <jni.h>
#include <errno.h>
#include <fcntl.h>
#include <netdb.h>
#include <poll.h>
#include <stdint.h>
#include <stdlib.h>
#include <string.h>
#include <sys/socket.h>
#include <sys/time.h>
#include <unistd.h>

/* Error codes returned by executeCommand. */
#define ERR_NOT_CONNECTED 1 /* a command other than CONNECT before a connection is open */
#define ERR_CONNECT 2       /* Ip or Port not set, or the scales not reached in time */
#define ERR_IO 3            /* the exchange with the scales broke off */
/* Returned by getIntParam when no int is stored under the number. */
#define ERR_NO_PARAM 4

#define CMD_CONNECT 0
#define PARAM_IP 1
#define PARAM_PORT 2
#define PARAM_CONNECT_TIMEOUT 292
#define DEFAULT_TIMEOUT_S 5

#define KIND_INT 0
#define KIND_BYTES 1

typedef struct {
    int number, kind, len;
    unsigned char *data;
} Param;

typedef struct {
    Param *params;
    int count, cap;
    int fd;
} Handle;

#define HANDLE(h) ((Handle *)(intptr_t)(h))

static Param *find(Handle *h, int number) {
    for (int i = 0; i < h->count; i++) {
        if (h->params[i].number == number) {
            return &h->params[i];
        }
    }
    return NULL;
}

static int put(Handle *h, int number, int kind, const void *data, int len) {
    unsigned char *copy = malloc(len > 0 ? len : 1);
    if (copy == NULL) {
        return -1;
    }
    memcpy(copy, data, len);
    Param *p = find(h, number);
    if (p == NULL) {
        if (h->count == h->cap) {
            int cap = h->cap ? h->cap * 2 : 16;
            Param *grown = realloc(h->params, cap * sizeof(Param));
            if (grown == NULL) {
                free(copy);
                return -1;
            }
            h->params = grown;
            h->cap = cap;
        }
        p = &h->params[h->count++];
        p->number = number;
    } else {
        free(p->data);
    }
    p->kind = kind;
    p->len = len;
    p->data = copy;
    return 0;
}

static void put32(unsigned char *b, uint32_t v) {
    b[0] = v >> 24; b[1] = v >> 16; b[2] = v >> 8; b[3] = v;
}

static uint32_t get32(const unsigned char *b) {
    return (uint32_t)b[0] << 24 | (uint32_t)b[1] << 16 | (uint32_t)b[2] << 8 | b[3];
}

/* The stored text as a C string, or NULL; the caller frees it. */
static char *text(Handle *h, int number) {
    Param *p = find(h, number);
    if (p == NULL || p->kind != KIND_BYTES) {
        return NULL;
    }
    char *s = malloc(p->len + 1);
    if (s != NULL) {
        memcpy(s, p->data, p->len);
        s[p->len] = 0;
    }
    return s;
}

static int open_connection(Handle *h) {
    Param *t = find(h, PARAM_CONNECT_TIMEOUT);
    int timeout = t != NULL && t->kind == KIND_INT ? (int)get32(t->data) : DEFAULT_TIMEOUT_S;
    char *ip = text(h, PARAM_IP), *port = text(h, PARAM_PORT);
    struct addrinfo hints = {0}, *list = NULL;
    hints.ai_family = AF_UNSPEC;
    hints.ai_socktype = SOCK_STREAM;
    int fd = -1;
    if (ip != NULL && port != NULL && getaddrinfo(ip, port, &hints, &list) == 0) {
        for (struct addrinfo *a = list; a != NULL && fd < 0; a = a->ai_next) {
            fd = socket(a->ai_family, a->ai_socktype, a->ai_protocol);
            if (fd < 0) {
                continue;
            }
            int flags = fcntl(fd, F_GETFL);
            fcntl(fd, F_SETFL, flags | O_NONBLOCK);
            int err = connect(fd, a->ai_addr, a->ai_addrlen) == 0 ? 0 : errno;
            if (err == EINPROGRESS) {
                struct pollfd pfd = {fd, POLLOUT, 0};
                socklen_t len = sizeof err;
                if (poll(&pfd, 1, timeout * 1000) != 1
                        || getsockopt(fd, SOL_SOCKET, SO_ERROR, &err, &len) != 0) {
                    err = ETIMEDOUT;
                }
            }
            if (err != 0) {
                close(fd);
                fd = -1;
                continue;
            }
            fcntl(fd, F_SETFL, flags);
            struct timeval tv = {timeout, 0};
            setsockopt(fd, SOL_SOCKET, SO_RCVTIMEO, &tv, sizeof tv);
            setsockopt(fd, SOL_SOCKET, SO_SNDTIMEO, &tv, sizeof tv);
        }
        freeaddrinfo(list);
    }
    free(ip);
    free(port);
    return fd;
}

static int send_all(int fd, const void *buf, size_t n) {
    for (const char *p = buf; n > 0;) {
        ssize_t k = send(fd, p, n, MSG_NOSIGNAL);
        if (k <= 0) {
            return -1;
        }
        p += k;
        n -= k;
    }
    return 0;
}

static int recv_all(int fd, void *buf, size_t n) {
    for (char *p = buf; n > 0;) {
        ssize_t k = recv(fd, p, n, 0);
        if (k <= 0) {
            return -1;
        }
        p += k;
        n -= k;
    }
    return 0;
}

/* Sends the command with every parameter of the handle, then stores the parameters that come
   back; returns the scales' status, or -1 when the exchange breaks off. */
static int exchange(Handle *h, int cmd) {
    unsigned char head[9];
    put32(head, cmd);
    put32(head + 4, h->count);
    if (send_all(h->fd, head, 8) != 0) {
        return -1;
    }
    for (int i = 0; i < h->count; i++) {
        Param *p = &h->params[i];
        put32(head, p->number);
        head[4] = p->kind;
        put32(head + 5, p->len);
        if (send_all(h->fd, head, 9) != 0 || send_all(h->fd, p->data, p->len) != 0) {
            return -1;
        }
    }
    if (recv_all(h->fd, head, 8) != 0) {
        return -1;
    }
    int status = (int)get32(head);
    uint32_t count = get32(head + 4);
    for (uint32_t i = 0; i < count; i++) {
        if (recv_all(h->fd, head, 9) != 0) {
            return -1;
        }
        uint32_t len = get32(head + 5);
        unsigned char *data = malloc(len > 0 ? len : 1);
        int failed = data == NULL || recv_all(h->fd, data, len) != 0
                || put(h, (int)get32(head), head[4], data, (int)len) != 0;
        free(data);
        if (failed) {
            return -1;
        }
    }
    return status;
}

JNIEXPORT jlong JNICALL Java_driver_MertechPrintScalesDriver_create(JNIEnv *env, jobject self) {
    Handle *h = calloc(1, sizeof(Handle));
    if (h == NULL) {
        return -1;
    }
    h->fd = -1;
    return (jlong)(intptr_t)h;
}

/* Closes the connection and frees the handle with its parameters. */
JNIEXPORT jint JNICALL Java_driver_MertechPrintScalesDriver_destroy(
        JNIEnv *env, jobject self, jlong handle) {
    Handle *h = HANDLE(handle);
    if (h->fd >= 0) {
        close(h->fd);
    }
    for (int i = 0; i < h->count; i++) {
        free(h->params[i].data);
    }
    free(h->params);
    free(h);
    return 0;
}

JNIEXPORT jint JNICALL Java_driver_MertechPrintScalesDriver_executeCommand(
        JNIEnv *env, jobject self, jlong handle, jint cmd) {
    Handle *h = HANDLE(handle);
    if (cmd == CMD_CONNECT) {
        if (h->fd >= 0) {
            close(h->fd);
        }
        h->fd = open_connection(h);
        if (h->fd < 0) {
            return ERR_CONNECT;
        }
    } else if (h->fd < 0) {
        return ERR_NOT_CONNECTED;
    }
    int status = exchange(h, cmd);
    if (status == -1) {
        close(h->fd);
        h->fd = -1;
        return ERR_IO;
    }
    return status;
}

JNIEXPORT jint JNICALL Java_driver_MertechPrintScalesDriver_setIntParam(
        JNIEnv *env, jobject self, jlong handle, jint paramType, jint value) {
    unsigned char b[4];
    put32(b, (uint32_t)value);
    return put(HANDLE(handle), paramType, KIND_INT, b, 4);
}

JNIEXPORT jint JNICALL Java_driver_MertechPrintScalesDriver_setBytesArrayParam(
        JNIEnv *env, jobject self, jlong handle, jint paramType, jbyteArray value) {
    jsize len = (*env)->GetArrayLength(env, value);
    jbyte *bytes = (*env)->GetByteArrayElements(env, value, NULL);
    int result = put(HANDLE(handle), paramType, KIND_BYTES, bytes, len);
    (*env)->ReleaseByteArrayElements(env, value, bytes, JNI_ABORT);
    return result;
}

/* Texts are kept as their UTF-8 bytes, so that a string and a UTF-8 byte array are one value. */
JNIEXPORT jint JNICALL Java_driver_MertechPrintScalesDriver_setStringParam(
        JNIEnv *env, jobject self, jlong handle, jint paramType, jstring value) {
    jclass cls = (*env)->GetObjectClass(env, value);
    jmethodID getBytes = (*env)->GetMethodID(env, cls, "getBytes", "(Ljava/lang/String;)[B");
    jbyteArray bytes = (*env)->CallObjectMethod(env, value, getBytes, (*env)->NewStringUTF(env, "UTF-8"));
    return Java_driver_MertechPrintScalesDriver_setBytesArrayParam(env, self, handle, paramType, bytes);
}

JNIEXPORT jint JNICALL Java_driver_MertechPrintScalesDriver_getIntParam(
        JNIEnv *env, jobject self, jlong handle, jint paramType, jobject result) {
    Param *p = find(HANDLE(handle), paramType);
    if (p == NULL || p->kind != KIND_INT) {
        return ERR_NO_PARAM;
    }
    jclass cls = (*env)->GetObjectClass(env, result);
    (*env)->SetIntField(env, result, (*env)->GetFieldID(env, cls, "iValue", "I"), (jint)get32(p->data));
    (*env)->SetBooleanField(env, result, (*env)->GetFieldID(env, cls, "notFound", "Z"), JNI_FALSE);
    return 0;
}

JNIEXPORT jbyteArray JNICALL Java_driver_MertechPrintScalesDriver_getBytesArrayParam(
        JNIEnv *env, jobject self, jlong handle, jint paramType) {
    Param *p = find(HANDLE(handle), paramType);
    int len = p != NULL && p->kind == KIND_BYTES ? p->len : 0;
    jbyteArray bytes = (*env)->NewByteArray(env, len);
    if (len > 0) {
        (*env)->SetByteArrayRegion(env, bytes, 0, len, (const jbyte *)p->data);
    }
    return bytes;
}

JNIEXPORT jstring JNICALL Java_driver_MertechPrintScalesDriver_getStringParam(
        JNIEnv *env, jobject self, jlong handle, jint paramType) {
    jbyteArray bytes = Java_driver_MertechPrintScalesDriver_getBytesArrayParam(env, self, handle, paramType);
    jclass cls = (*env)->FindClass(env, "java/lang/String");
    jmethodID init = (*env)->GetMethodID(env, cls, "<init>", "([BLjava/lang/String;)V");
    return (*env)->NewObject(env, cls, init, bytes, (*env)->NewStringUTF(env, "UTF-8"));
}
