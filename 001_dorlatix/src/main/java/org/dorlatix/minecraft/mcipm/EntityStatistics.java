/*
 * Builds a binary report of entities: callers register one or more selectors, then
 * get_statistics_data walks the chosen worlds, keeps entities that any selector accepts, and has
 * encode_entity append one variable-length record per entity to a native-order Netty buffer
 * prefixed by the count. Each record is a fixed header, an 18-byte type-specific block (living,
 * item or zeros), then NUL-terminated strings located by offsets in the header. The constructor
 * opens private fields by reflection once; a field it cannot open stays null and is reported as
 * -1.
 */
package org.dorlatix.minecraft.mcipm;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.Unpooled;

import java.lang.reflect.Field;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityAgeable;
import net.minecraft.entity.EntityList;
import net.minecraft.entity.EntityLiving;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.item.EntityItem;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;
import net.minecraft.util.ResourceLocation;
import net.minecraft.world.DimensionType;
import net.minecraft.world.World;
import net.minecraftforge.common.DimensionManager;

public class EntityStatistics {
	/**
	 * Size of the living block: floats 4+4, ints 4+4 and a short 2 give 18; the item block takes
	 * 17 and is padded by one zero byte to match.
	 */
	private static final int STRUCT_ENTITY_LIVING_PROPERTIES_LENGTH = 18;
	private static final int STRUCT_ENTITY_ITEM_PROPERTIES_LENGTH = 17;
	/**
	 * Every record reserves this many bytes for the type-specific block, so the header size is the
	 * same whatever the entity kind.
	 */
	private static final int STRUCT_ENTITY_LARGEST_OPTIONAL_DATA_LENGTH = STRUCT_ENTITY_LIVING_PROPERTIES_LENGTH;

	/**
	 * Selectors are combined with OR; an empty list makes get_statistics_data throw.
	 */
	private List<EntitySelector> selectors = new ArrayList<EntitySelector>();

	/**
	 * Fallback registry id used when EntityList gives no type for a player; stays null if
	 * reflection failed, and such players are then skipped.
	 */
	private ResourceLocation player_entity_type;
	
	/**
	 * Private EntityItem fields read for each item entity; null after a failed lookup or access,
	 * which makes encode_entity write -1 in their place.
	 */
	private Field item_entity_health_field;
	private Field item_entity_age_field;
	private Field item_entity_pickup_delay_field;
	public static interface EntitySelector {
		public boolean should_select_entity(Entity entity);
	}

	public static class AllEntitySelector implements EntitySelector {
		@Override
		public boolean should_select_entity(Entity entity) {
			return true;
		}
	}

	public static class WorldEntitySelector implements EntitySelector {
		private World world;

		public WorldEntitySelector(World world) {
			if(world == null) throw new IllegalArgumentException("world is null");
			this.world = world;
		}

		/**
		 * Resolves the world from a dimension name via DimensionType and DimensionManager; a null
		 * world makes the other constructor throw.
		 */
		public WorldEntitySelector(String world_id_name) {
			this(DimensionManager.getWorld(DimensionType.func_193417_a(world_id_name).func_186068_a()));
		}

		@Override
		public boolean should_select_entity(Entity entity) {
			return world.equals(entity.field_70170_p);
		}
		public World get_world() {
			return world;
		}
	}

	public static class EntityIdEntitySelector implements EntitySelector {
		private int entity_id;

		public EntityIdEntitySelector(int entity_id) {
			this.entity_id = entity_id;
		}

		@Override
		public boolean should_select_entity(Entity entity) {
			return entity.func_145782_y() == entity_id;
		}
		public int get_entity_id() {
			return entity_id;
		}
	}

	public static class TypeEntitySelector implements EntitySelector {
		Class<? extends Entity> entity_class;
		/**
		 * If EntityList yields no class, only the id minecraft:player falls back to EntityPlayer;
		 * any other unknown id throws.
		 */
		public TypeEntitySelector(String entity_type_id_name) throws ClassNotFoundException {
			entity_class = EntityList.getClass(new ResourceLocation(entity_type_id_name));
			if(entity_class == null) {
				if(entity_type_id_name.equals("minecraft:player")) entity_class = EntityPlayer.class;
				else throw new ClassNotFoundException("Cannot find the entity class of type " + entity_type_id_name);
			}
		}
		@Override
		public boolean should_select_entity(Entity entity) {
			// isInstance also matches subclasses of the resolved class.
			return entity_class.isInstance(entity);
		}
	}

	/**
	 * Each reflective lookup sits in its own try, so one missing field leaves the others usable;
	 * failures are only printed.
	 */
	public EntityStatistics() {
		try {
			Field entitylist_player_field = EntityList.class.getDeclaredField("field_191310_e");
			entitylist_player_field.setAccessible(true);
			player_entity_type = (ResourceLocation) entitylist_player_field.get(null);
		} catch(ReflectiveOperationException e) {
			e.printStackTrace();
		}
		try {
			item_entity_health_field = EntityItem.class.getDeclaredField("field_70291_e");
			item_entity_health_field.setAccessible(true);
		} catch(ReflectiveOperationException e) {
			e.printStackTrace();
		}
		try {
			item_entity_age_field = EntityItem.class.getDeclaredField("field_70292_b");
			item_entity_age_field.setAccessible(true);
		} catch(ReflectiveOperationException e) {
			e.printStackTrace();
		}
		try {
			item_entity_pickup_delay_field = EntityItem.class.getDeclaredField("field_145804_b");
			item_entity_pickup_delay_field.setAccessible(true);
		} catch(ReflectiveOperationException e) {
			e.printStackTrace();
		}
	}

	public void add_selector(EntitySelector selector) {
		selectors.add(selector);
	}

	/**
	 * Appends one record and returns true, or returns false before writing anything when no entity
	 * type is found, so the buffer never holds a partial record.
	 */
	private boolean encode_entity(World world, Entity entity, ByteBuf buffer) {
		// getBytes encodes with the platform default charset.
		byte[] world_id_name = world.field_73011_w.func_186058_p().func_186065_b().getBytes();
		ResourceLocation entity_type = EntityList.func_191301_a(entity);
		if(entity_type == null) {
			if(entity instanceof EntityPlayer && player_entity_type != null) entity_type = player_entity_type;
			else {
				System.err.println("Failed to get entity type of " + entity.toString());
				return false;
			}
		}
		byte[] entity_type_id_name = entity_type.toString().getBytes();
		byte[] display_name = entity.func_70005_c_().getBytes();
		// Fixed part is 106 bytes: four shorts 8, id 4, position 24, two floats 8, four booleans
		// 4, two floats 8, three ints 12, UUID 16, int 4, plus the 18-byte block; each string adds
		// its length plus a NUL, e.g. strings of 9, 16 and 6 bytes give 106+10+17+7=140.
		short entry_length = (short) (2 * 4 + 4 + 8 * 3 + 4 * 2 + 1 * 4 + 4 * 2 + 4 * 3 + 8 * 2 + 4 + STRUCT_ENTITY_LARGEST_OPTIONAL_DATA_LENGTH + world_id_name.length + 1 + entity_type_id_name.length + 1 + display_name.length + 1);
		byte[] owner = null;
		byte[] thrower = null;
		boolean is_item = entity instanceof EntityItem;
		if(is_item) {
			EntityItem item_entity = (EntityItem) entity;
			String owner_s = item_entity.func_145798_i();
			if(owner_s != null) {
				owner = owner_s.getBytes();
				// Owner and thrower strings exist only for item entities and count toward the
				// length only when present.
				entry_length += owner.length + 1;
			}
			String thrower_s = item_entity.func_145800_j();
			if(thrower_s != null) {
				thrower = thrower_s.getBytes();
				entry_length += thrower.length + 1;
			}
		}
		// Offsets are relative to the start of the string area after the 18-byte block: the world
		// name is at 0 and each next offset adds the previous string's length plus its NUL, e.g. a
		// 9-byte world name puts the type name at 10.
		short string_offset = 0;
		buffer.writeShort(entry_length);
		buffer.writeShort(string_offset);
		string_offset += world_id_name.length + 1;
		buffer.writeShort(string_offset);
		string_offset += entity_type_id_name.length + 1;
		buffer.writeShort(string_offset);
		// string_offset now points past the display name, where an owner string would start.
		string_offset += display_name.length + 1;
		buffer.writeInt(entity.func_145782_y());
		buffer.writeDouble(entity.field_70165_t);
		buffer.writeDouble(entity.field_70163_u);
		buffer.writeDouble(entity.field_70161_v);
		buffer.writeFloat(entity.field_70177_z);
		buffer.writeFloat(entity.field_70125_A);
		boolean is_living = entity instanceof EntityLivingBase;
		buffer.writeBoolean(is_living);
		buffer.writeBoolean(is_item);
		buffer.writeBoolean(entity.field_70122_E);
		buffer.writeBoolean(entity.field_70128_L);
		buffer.writeFloat(entity.field_70130_N);
		buffer.writeFloat(entity.field_70131_O);
		buffer.writeInt(entity.field_70176_ah);
		buffer.writeInt(entity.field_70162_ai);
		buffer.writeInt(entity.field_70164_aj);
		final UUID uuid = entity.func_110124_au();
		buffer.writeLong(uuid.getMostSignificantBits());
		buffer.writeLong(uuid.getLeastSignificantBits());
		buffer.writeInt(entity.field_70173_aa);
		// Living block: two floats, an int, the attack target id (-1 if none or not an
		// EntityLiving) and a short (0 unless EntityAgeable), 18 bytes in all.
		if(is_living) {
			EntityLivingBase living_entity = (EntityLivingBase) entity;
			buffer.writeFloat(living_entity.func_110138_aP());
			buffer.writeFloat(living_entity.func_110143_aJ());
			buffer.writeInt(living_entity.func_70654_ax());
			if(entity instanceof EntityLiving) {
				EntityLivingBase attack_target = ((EntityLiving)entity).func_70638_az();
				buffer.writeInt(attack_target == null ? -1 : attack_target.func_145782_y());
				if(entity instanceof EntityAgeable) {
					buffer.writeShort(((EntityAgeable)entity).func_70874_b());
				} else buffer.writeShort(0);
			} else {
				buffer.writeInt(-1);
				buffer.writeShort(0);
			}
		} else if(is_item) {
			// Values are truncated to short; on access failure -1 is written and the field nulled,
			// so later items skip the reflective read.
			try {
				buffer.writeShort(item_entity_health_field == null ? -1 : ((Integer)item_entity_health_field.get(entity)).shortValue());
			} catch(IllegalAccessException e) {
				e.printStackTrace();
				buffer.writeShort(-1);
				item_entity_health_field = null;
			}
			EntityItem item_entity = (EntityItem) entity;
			try {
				buffer.writeShort(item_entity_age_field == null ? -1 : ((Integer)item_entity_age_field.get(entity)).shortValue());
			} catch(IllegalAccessException e) {
				e.printStackTrace();
				buffer.writeShort(-1);
				item_entity_age_field = null;
			}
			try {
				buffer.writeShort(item_entity_pickup_delay_field == null ? -1 : ((Integer)item_entity_pickup_delay_field.get(entity)).shortValue());
			} catch(IllegalAccessException e) {
				e.printStackTrace();
				buffer.writeShort(-1);
				item_entity_pickup_delay_field = null;
			}
			// Owner and thrower offsets are -1 when absent; present ones continue the offset chain
			// in the order the strings are appended below.
			if(owner == null) buffer.writeShort(-1);
			else {
				buffer.writeShort(string_offset);
				string_offset += owner.length + 1;
			}
			if(thrower == null) buffer.writeShort(-1);
			else {
				buffer.writeShort(string_offset);
				string_offset += thrower.length + 1;
			}
			ItemStack item_stack = item_entity.func_92059_d();
			buffer.writeShort(item_stack.func_77952_i());
			buffer.writeInt(item_entity.lifespan);
			buffer.writeByte(item_stack.func_190916_E());
			// Pads the 17-byte item block to the 18 bytes the header size assumes.
			buffer.writeZero(1);
		} else {
			// Entities that are neither living nor items get an all-zero block of the same size.
			buffer.writeZero(STRUCT_ENTITY_LARGEST_OPTIONAL_DATA_LENGTH);
		}
		// Strings follow in the same order as their offsets, each NUL-terminated.
		buffer.writeBytes(world_id_name);
		buffer.writeByte(0);
		buffer.writeBytes(entity_type_id_name);
		buffer.writeByte(0);
		buffer.writeBytes(display_name);
		buffer.writeByte(0);
		if(owner != null) {
			buffer.writeBytes(owner);
			buffer.writeByte(0);
		}
		if(thrower != null) {
			buffer.writeBytes(thrower);
			buffer.writeByte(0);
		}
		return true;
	}

	public ByteBuf get_statistics_data() {
		// Needs at least one add_selector call first.
		if(selectors.isEmpty()) throw new IllegalStateException("no selector specified");
		boolean select_all = false;
		World select_world = null;
		Integer select_entity_id = null;
		// A lone all, world or id selector takes a direct path; a lone type selector or several
		// selectors fall through to testing each entity against every selector.
		if(selectors.size() == 1) {
			EntitySelector selector = selectors.get(0);
			if(selector instanceof AllEntitySelector) select_all = true;
			else if(selector instanceof WorldEntitySelector) select_world = ((WorldEntitySelector)selector).get_world();
			else if(selector instanceof EntityIdEntitySelector) select_entity_id = ((EntityIdEntitySelector)selector).get_entity_id();
		}
		// Native byte order applies to every multi-byte field; the first four bytes are reserved
		// for the count, filled in after the loop.
		ByteBuf buffer = Unpooled.buffer(4).order(ByteOrder.nativeOrder());
		buffer.writerIndex(4);
		int entity_count = 0;
		// A single world selector narrows the loop to that world; otherwise every world from
		// DimensionManager is visited.
		for(World world : select_world == null ? DimensionManager.getWorlds() : new World[]{select_world}) {
			if(select_entity_id == null) {
				// Copying field_72996_f into an array makes the loop run over a snapshot of the
				// list.
				Entity[] entities = new Entity[world.field_72996_f.size()];
				world.field_72996_f.toArray(entities);
				for(Entity entity : entities) {
					// Per-entity testing is skipped when select_all or a single world selector has
					// already decided.
					if(!select_all && select_world == null) {
						boolean is_selected = false;
						for(EntitySelector selector : selectors) {
							if(selector.should_select_entity(entity)) {
								is_selected = true;
								break;
							}
						}
						if(!is_selected) continue;
					}
					if(encode_entity(world, entity, buffer)) entity_count++;
				}
			} else {
				// For an id selector each world is queried via func_73045_a, so an id found in
				// several worlds yields several records.
				Entity entity = world.func_73045_a(select_entity_id);
				if(entity != null && encode_entity(world, entity, buffer)) entity_count++;
			}
		}
		// The count includes only entities that encoded successfully.
		buffer.setInt(0, entity_count);
		return buffer;
	}
}
