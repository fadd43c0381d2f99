/*
 * Runs the mod in the example game and talks to it over its Unix domain socket. start writes a
 * config that puts the socket in a temporary folder and starts the example once for the class.
 * Each test then opens a connection with connect, sends requests built by request and reads each
 * reply through ask, which returns the body after its length. entities parses entity replies into
 * Entry objects that are compared with what the example spawned. All tests share one server and
 * world, so the entity killed in kill_entity_by_id stays dead for tests run after it.
 */
package org.dorlatix.minecraft.mcipm;

import static org.dorlatix.minecraft.mcipm.ServerToClientPacketTypes.*;
import static org.junit.jupiter.api.Assertions.*;

import java.io.EOFException;
import java.io.File;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import jnr.unixsocket.UnixSocketAddress;
import jnr.unixsocket.UnixSocketChannel;

import net.minecraft.entity.Entity;
import net.minecraft.entity.item.EntityItem;
import net.minecraft.entity.passive.EntityChicken;
import net.minecraft.world.World;
import net.minecraftforge.common.DimensionManager;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.Timeout;
import org.junit.jupiter.api.io.TempDir;

// ForgeMod started as the example starts it, its socket set by the config to a temporary folder.
@Timeout(value = 20, threadMode = Timeout.ThreadMode.SEPARATE_THREAD)
class ForgeModTest {
	@TempDir
	static File dir;
	static World overworld;

	@BeforeAll
	static void start() throws Exception {
		File config_dir = new File(dir, "config");
		config_dir.mkdirs();
		// The socket path in this line is the same file that connect opens.
		Files.write(new File(config_dir, "mcipm.cfg").toPath(), ("mcipm.SocketPath=" + new File(dir, "mcipm")).getBytes());
		ExampleServer.start(config_dir);
		overworld = DimensionManager.getWorld(0);
	}

	static UnixSocketChannel connect() throws IOException {
		return UnixSocketChannel.open(new UnixSocketAddress(new File(dir, "mcipm")));
	}

	// A request in native byte order: u32 length, u8 type, then the parts; a String goes as u8 length and bytes.
	static ByteBuffer request(int type, Object... parts) {
		// 256 bytes bound a request, and longer parts end in a BufferOverflowException. The first
		// four bytes are skipped and filled in last.
		ByteBuffer out = ByteBuffer.allocate(256).order(ByteOrder.nativeOrder());
		out.position(4);
		out.put((byte)type);
		for(Object part : parts) {
			// The boxed type picks the width, so callers cast to byte or short, and an int literal
			// goes as four bytes. Any other type is cast to String, throwing ClassCastException if
			// it is not one.
			if(part instanceof Byte) out.put((Byte)part);
			else if(part instanceof Short) out.putShort((Short)part);
			else if(part instanceof Integer) out.putInt((Integer)part);
			else {
				byte[] s = ((String)part).getBytes();
				// The cast keeps only the low eight bits of s.length.
				out.put((byte)s.length).put(s);
			}
		}
		// The length counts the bytes after itself. For request(1), the type byte leaves the
		// position at 5, so 1 is written at index 0 and flip gives a 5-byte buffer.
		out.putInt(0, out.position() - 4).flip();
		return out;
	}

	static ByteBuffer read(UnixSocketChannel channel, int length) throws IOException {
		ByteBuffer in = ByteBuffer.allocate(length).order(ByteOrder.nativeOrder());
		while(in.hasRemaining()) if(channel.read(in) < 0) throw new EOFException();
		in.flip();
		return in;
	}

	static ByteBuffer ask(UnixSocketChannel channel, int type, Object... parts) throws IOException {
		ByteBuffer out = request(type, parts);
		while(out.hasRemaining()) channel.write(out);
		// The first read takes the four-byte length and the second exactly that many bytes, so the
		// returned buffer starts at the reply's type byte.
		return read(channel, read(channel, 4).getInt());
	}

	static void assert_error(int code, ByteBuffer reply) {
		assertEquals(MCIPM_REPLY_ERROR, reply.get());
		assertEquals(code, reply.getInt());
	}

	static class Entry {
		int id;
		double x, y, z;
		boolean dead;
		float health;
		String world, type, name, owner, thrower;
	}

	static String string(ByteBuffer reply, int at) {
		// Strings in a reply end with a zero byte. array() can be indexed with reply positions
		// because read's buffer is a heap buffer made by allocate.
		int end = at;
		while(reply.get(end) != 0) end++;
		return new String(reply.array(), at, end - at);
	}

	// An entry: a 106-byte head (the living or item block at 88), then the strings it points at.
	static List<Entry> entities(ByteBuffer reply) {
		assertEquals(MCIPM_REPLY_ENTITIES, reply.get());
		List<Entry> entries = new ArrayList<Entry>();
		for(int count = reply.getInt(); count > 0; count--) {
			// The string offsets at at+2, +4, +6, +94 and +96 count from the end of the 106-byte
			// head. Every get here is absolute, so the position stays at the entry's start.
			int at = reply.position(), strings = at + 106;
			Entry entry = new Entry();
			entry.id = reply.getInt(at + 8);
			entry.x = reply.getDouble(at + 12);
			entry.y = reply.getDouble(at + 20);
			entry.z = reply.getDouble(at + 28);
			entry.dead = reply.get(at + 47) != 0;
			// Health is read only when the byte at 44 is set, and owner and thrower only when the
			// byte at 45 is set.
			if(reply.get(at + 44) != 0) entry.health = reply.getFloat(at + 92);
			entry.world = string(reply, strings + reply.getShort(at + 2));
			entry.type = string(reply, strings + reply.getShort(at + 4));
			entry.name = string(reply, strings + reply.getShort(at + 6));
			if(reply.get(at + 45) != 0) {
				entry.owner = string(reply, strings + reply.getShort(at + 94));
				entry.thrower = string(reply, strings + reply.getShort(at + 96));
			}
			// The short at the entry's start is its whole length, head and strings together, so
			// this moves to the next entry.
			reply.position(at + reply.getShort(at));
			entries.add(entry);
		}
		return entries;
	}

	static Entity find(World world, Class<?> type) {
		for(Entity entity : world.field_72996_f) if(type.isInstance(entity)) return entity;
		throw new AssertionError(type);
	}

	@Test
	void get_version() throws IOException {
		ByteBuffer reply = ask(connect(), 1);
		assertEquals(MCIPM_REPLY_VERSION, reply.get());
		assertTrue(new String(reply.array(), 1, reply.remaining()).startsWith("MCIPM server version: 1.0.0\n"));
	}

	@Test
	void get_entities_by_each_selector() throws IOException {
		UnixSocketChannel channel = connect();
		// Each type 2 request here carries a selector count, then a kind byte and its argument per
		// selector. Kind 0 matches all five entities of both worlds.
		assertEquals(5, entities(ask(channel, 2, (short)1, (byte)0)).size());
		List<Entry> in_overworld = entities(ask(channel, 2, (short)1, (byte)1, "overworld"));
		assertEquals(overworld.field_72996_f.size(), in_overworld.size());
		for(Entry entry : in_overworld) assertEquals("overworld", entry.world);

		Entity item = find(overworld, EntityItem.class);
		List<Entry> by_id = entities(ask(channel, 2, (short)1, (byte)2, item.func_145782_y()));
		assertEquals(1, by_id.size());
		Entry entry = by_id.get(0);
		assertEquals(item.func_145782_y(), entry.id);
		assertArrayEquals(new double[]{12.5, 64, 18.5}, new double[]{entry.x, entry.y, entry.z});
		assertEquals("minecraft:item", entry.type);
		// The owner's string follows the display name's, not on it.
		assertEquals("Alex", entry.owner);
		assertEquals("Steve", entry.thrower);

		List<Entry> chickens = entities(ask(channel, 2, (short)1, (byte)3, "minecraft:chicken"));
		assertEquals(3, chickens.size());
		for(Entry chicken : chickens) {
			assertEquals("minecraft:chicken", chicken.type);
			assertEquals(4, chicken.health);
		}
		assertEquals(1, entities(ask(channel, 2, (short)1, (byte)3, "minecraft:item")).size());
		List<Entry> players = entities(ask(channel, 2, (short)1, (byte)3, "minecraft:player"));
		assertEquals("Steve", players.get(0).name);
		assertEquals("minecraft:player", players.get(0).type);
		assertEquals(1, players.size());

		Entity nether_chicken = find(DimensionManager.getWorld(-1), EntityChicken.class);
		// With two selectors, the reply holds the matches of both: the one player and the nether
		// chicken.
		List<Entry> several = entities(ask(channel, 2, (short)2, (byte)3, "minecraft:player", (byte)2, nether_chicken.func_145782_y()));
		assertEquals(2, several.size());
		assertEquals("the_nether", several.get(0).world);
	}

	@Test
	void kill_entity_by_id() throws IOException {
		// Index 1 is taken as the chick, the second entity ExampleServer spawned into the
		// overworld.
		Entity chick = overworld.field_72996_f.get(1);
		ByteBuffer reply = ask(connect(), 3, "overworld", (byte)0, chick.func_145782_y());
		assertEquals(MCIPM_REPLY_SUCCESS, reply.get());
		assertTrue(chick.field_70128_L);
		assertTrue(entities(ask(connect(), 2, (short)1, (byte)2, chick.func_145782_y())).get(0).dead);
	}

	@Test
	void errors_are_answered_with_their_codes() throws IOException {
		UnixSocketChannel channel = connect();
		assert_error(MCIPM_ERROR_WORLD_NOT_FOUND, ask(channel, 2, (short)1, (byte)1, "the_moon"));
		assert_error(MCIPM_ERROR_WORLD_NOT_FOUND, ask(channel, 3, "the_moon", (byte)0, 0));
		assert_error(MCIPM_ERROR_ENTITY_TYPE_NOT_FOUND, ask(channel, 2, (short)1, (byte)3, "minecraft:dragon"));
		assert_error(MCIPM_ERROR_ENTITY_NOT_FOUND, ask(channel, 3, "overworld", (byte)0, -5));
		assert_error(MCIPM_ERROR_OPERATION_NOT_SUPPORTED, ask(channel, 3, "overworld", (byte)1, 0, 0, 0, 0));
		// These are answered, then the connection is closed.
		channel = connect();
		assert_error(MCIPM_ERROR_ENTITY_SELECTOR_NOT_RECOGNIZED, ask(channel, 2, (short)1, (byte)9));
		assertEquals(-1, channel.read(ByteBuffer.allocate(1)));
		channel = connect();
		assert_error(MCIPM_ERROR_PACKET_TYPE_NOT_RECOGNIZED, ask(channel, 9));
		assertEquals(-1, channel.read(ByteBuffer.allocate(1)));
	}

	@Test
	void an_error_after_an_entity_id_selector_keeps_the_connection() throws IOException {
		UnixSocketChannel channel = connect();
		// An id selector ahead of the failing one does not make the server close; the version
		// request after both errors still gets its reply.
		assert_error(MCIPM_ERROR_WORLD_NOT_FOUND, ask(channel, 2, (short)2, (byte)2, 0, (byte)1, "the_moon"));
		assert_error(MCIPM_ERROR_ENTITY_TYPE_NOT_FOUND, ask(channel, 2, (short)2, (byte)2, 0, (byte)3, "minecraft:dragon"));
		assertEquals(MCIPM_REPLY_VERSION, ask(channel, 1).get());
	}

	@Test
	void decoder_waits_for_a_whole_packet_and_closes_on_an_empty_one() throws Exception {
		UnixSocketChannel channel = connect();
		ByteBuffer out = request(1);
		// Three bytes do not even complete the length field. After the pause the other two
		// complete the packet, and only then does a reply come.
		out.limit(3);
		channel.write(out);
		Thread.sleep(200);
		out.limit(5);
		channel.write(out);
		assertEquals(MCIPM_REPLY_VERSION, read(channel, read(channel, 4).getInt()).get());
		// Four zero bytes make a packet of length 0, after which the server closes, so the read
		// returns -1.
		channel.write(ByteBuffer.allocate(4));
		assertEquals(-1, channel.read(ByteBuffer.allocate(1)));
	}
}
