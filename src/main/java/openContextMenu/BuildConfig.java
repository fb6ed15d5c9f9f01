package openContextMenu;

// The cases that com.d.e.c.b.OpenContextMenuState maps to its first switch table.
public enum BuildConfig {
    BuildConfig
}
