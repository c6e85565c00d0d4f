// Part of the Minecraft stand-in: reads gzipped binary NBT, the format of structure templates.
package net.minecraft;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.zip.GZIPInputStream;

public final class NbtIo {
    private NbtIo() {
    }

    /**
     * The game counts the bytes read and the nesting depth through its size tracker and fails past
     * their limits; this stub has no tracker, so it reads any size and depth.
     */
    public static class_2487 readCompressed(InputStream stream) throws IOException {
        DataInputStream input = new DataInputStream(new GZIPInputStream(stream));
        if (input.readByte() != 10) {
            throw new IOException("Root tag must be a compound");
        }
        input.readUTF();
        return (class_2487) read(input, (byte) 10);
    }

    private static class_2520 read(DataInputStream input, byte type) throws IOException {
        switch (type) {
            case 1: return new NbtValue(type, input.readByte());
            case 2: return new NbtValue(type, input.readShort());
            case 3: return new NbtValue(type, input.readInt());
            case 4: return new NbtValue(type, input.readLong());
            case 5: return new NbtValue(type, input.readFloat());
            case 6: return new NbtValue(type, input.readDouble());
            case 8: return new NbtValue(type, input.readUTF());
            case 7: {
                byte[] bytes = new byte[input.readInt()];
                input.readFully(bytes);
                return new NbtValue(type, bytes);
            }
            case 11: {
                int[] ints = new int[input.readInt()];
                for (int i = 0; i < ints.length; i++) ints[i] = input.readInt();
                return new NbtValue(type, ints);
            }
            case 12: {
                long[] longs = new long[input.readInt()];
                for (int i = 0; i < longs.length; i++) longs[i] = input.readLong();
                return new NbtValue(type, longs);
            }
            case 9: {
                byte elementType = input.readByte();
                int size = input.readInt();
                class_2499 list = new class_2499();
                for (int i = 0; i < size; i++) list.elements.add(read(input, elementType));
                return list;
            }
            case 10: {
                class_2487 compound = new class_2487();
                for (byte child = input.readByte(); child != 0; child = input.readByte()) {
                    String name = input.readUTF();
                    compound.method_10566(name, read(input, child));
                }
                return compound;
            }
            default:
                throw new IOException("Unknown NBT type " + type);
        }
    }
}
