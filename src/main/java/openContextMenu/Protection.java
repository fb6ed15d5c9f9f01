package openContextMenu;

// The cases that com.d.e.c.b.OpenContextMenuState maps to its second switch table, in slot order.
public enum Protection {
    Protection,
    Receiver,
    protection
}
