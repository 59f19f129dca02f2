// Stand-in for Minecraft 1.21.1's FriendlyByteBuf: bytes written in order, then read back in order.
package net.minecraft.network;

import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.UUID;

public class FriendlyByteBuf {
    private final ByteArrayOutputStream written = new ByteArrayOutputStream();
    private ByteBuffer readable;

    private ByteBuffer reader() {
        // Bytes written after the first read are never read here, unlike Minecraft's buffer.
        if (readable == null) {
            readable = ByteBuffer.wrap(written.toByteArray());
        }
        return readable;
    }

    public FriendlyByteBuf writeUUID(UUID uuid) {
        written.writeBytes(ByteBuffer.allocate(16).putLong(uuid.getMostSignificantBits())
                .putLong(uuid.getLeastSignificantBits()).array());
        return this;
    }

    public UUID readUUID() {
        return new UUID(reader().getLong(), reader().getLong());
    }

    public FriendlyByteBuf writeUtf(String string) {
        byte[] bytes = string.getBytes(StandardCharsets.UTF_8);
        // The length prefix is a four-byte int with no limit; Minecraft writes a VarInt and
        // rejects overlong strings.
        written.writeBytes(ByteBuffer.allocate(4).putInt(bytes.length).array());
        written.writeBytes(bytes);
        return this;
    }

    public String readUtf() {
        byte[] bytes = new byte[reader().getInt()];
        reader().get(bytes);
        return new String(bytes, StandardCharsets.UTF_8);
    }
}
