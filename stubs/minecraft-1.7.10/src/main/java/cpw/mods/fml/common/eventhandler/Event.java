package cpw.mods.fml.common.eventhandler;

// Stand-in for FML 1.7.10's Event, the base of what the bus posts.
public class Event {
}
