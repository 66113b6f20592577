/*
 * Stand-in for the label-printing scales device, which can't be had here. It keeps every parameter
 * that any command brings, in memory across connections, answers each command with status 0 and
 * all the parameters it holds, and prints one line per command: its code and the parameters it
 * brought, and "connection ended" when the driver closes a connection. The wire format is
 * described at the top of stubs/driver_jni.c.
 *
 * Start: java stubs/ScalesStandIn.java [port]   (port 1111 when none is given, 0 for a free one)
 */
import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.EOFException;
import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.TreeMap;

public class ScalesStandIn {
    static final int KIND_INT = 0;

    record Param(int kind, byte[] data) {
        @Override
        public String toString() {
            return kind == KIND_INT ? String.valueOf(ByteBuffer.wrap(data).getInt())
                    : new String(data, StandardCharsets.UTF_8);
        }
    }

    static final Map<Integer, Param> memory = new TreeMap<>();

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 1111;
        ServerSocket server = new ServerSocket(port, 50, InetAddress.getLoopbackAddress());
        System.out.println("ScalesStandIn listening on port " + server.getLocalPort());
        while (true) {
            Socket socket = server.accept();
            new Thread(() -> serve(socket)).start();
        }
    }

    static void serve(Socket socket) {
        try (socket;
             DataInputStream in = new DataInputStream(new BufferedInputStream(socket.getInputStream()));
             DataOutputStream out = new DataOutputStream(new BufferedOutputStream(socket.getOutputStream()))) {
            while (true) {
                int code;
                try {
                    code = in.readInt();
                } catch (EOFException e) {
                    System.out.println("connection ended");
                    return;
                }
                StringBuilder line = new StringBuilder(String.format("0x%02X", code));
                Map<Integer, Param> brought = new TreeMap<>();
                for (int i = in.readInt(); i > 0; i--) {
                    int number = in.readInt();
                    int kind = in.readByte();
                    byte[] data = new byte[in.readInt()];
                    in.readFully(data);
                    Param param = new Param(kind, data);
                    brought.put(number, param);
                    line.append(' ').append(number).append('=').append(param);
                }
                synchronized (memory) {
                    memory.putAll(brought);
                    System.out.println(line);
                    out.writeInt(0);
                    out.writeInt(memory.size());
                    for (Map.Entry<Integer, Param> e : memory.entrySet()) {
                        out.writeInt(e.getKey());
                        out.writeByte(e.getValue().kind());
                        out.writeInt(e.getValue().data().length);
                        out.write(e.getValue().data());
                    }
                }
                out.flush();
            }
        } catch (IOException e) {
            System.err.println("connection ended: " + e);
        }
    }
}
