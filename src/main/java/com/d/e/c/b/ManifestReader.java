/*
 * Checks that the app package's own manifest agrees with a second manifest stored encrypted in the
 * assets, and reports the outcome as an int code. resolveCode drives resolve, which lazily loads
 * and caches both entry maps through the two getters. The package manifest is read from a jar
 * whose path comes from a reflective call on the Context. The asset copy is decrypted through
 * DecryptingInputStream with keys built from the static seeds.
 */
package com.d.e.c.b;

import android.content.Context;
import android.graphics.ImageFormat;
import android.text.TextUtils;
import android.view.KeyEvent;
import com.d.e.DecryptingInputStream;

import java.io.IOException;
import java.io.InputStream;
import java.util.Map;
import java.util.jar.Attributes;
import java.util.jar.JarFile;
import java.util.jar.Manifest;

public final class ManifestReader {
  /**
   * Set by initSeeds from the static block and consumed only by wrapStream when the asset stream
   * is decrypted.
   */
  private static int seedA;
  private static int seedB;
  private static byte[] tokenBytes;

  private final Context context;
  /**
   * Per-instance caches; each stays null after an IOException, so the next call tries the load
   * again.
   */
  private Map<String, Attributes> assetEntries;
  private Map<String, Attributes> packageEntries;

  static {
    initSeeds();
    tokenBytes = new byte[] {116, -13, -63, -110, 6, 23, -28, 25, 10, 16, -2, 14, 6, -26, 52, -3, 9, -13, 25, 27, -4,
        21, -2, 22, 5, 2, 3, -46, 61, 20, 7, 14, -7, 17, 14, -62, 29, 52, 7, 14, -7, 27, 4};
  }

  public ManifestReader(final Context context) {
    this.context = context;
  }

  public final int resolveCode() {
    return resolve(957534961);
  }

  /**
   * Compares every attribute of the package manifest with the matching entry of the
   * manifest bundled in the assets and returns a status code.
   */
  private int resolve(final int salt) {
    final Map<String, Attributes> packageEntries = getPackageEntries();
    // Missing and empty are treated alike, and the package side is checked first, so a failure
    // here returns before the asset manifest is ever read.
    if (packageEntries == null || packageEntries.size() == 0) {
      return 957534964;
    }
    final Map<String, Attributes> assetEntries = getAssetEntries();
    if (assetEntries == null || assetEntries.size() == 0) {
      return 957534967;
    }
    // Only names present on both sides are compared. A package entry absent from the assets is
    // skipped, as are extra asset entries and extra asset attributes.
    for (final Map.Entry<String, Attributes> entry : packageEntries.entrySet()) {
      final String entryName = entry.getKey();
      final Attributes entryAttributes = entry.getValue();
      final Attributes assetAttributes = assetEntries.get(entryName);
      if (assetAttributes != null) {
        for (final Map.Entry<Object, Object> entryAttribute : entryAttributes.entrySet()) {
          final Object key = entryAttribute.getKey();
          final Object value = entryAttribute.getValue();
          final String assetValue = assetAttributes.getValue((Attributes.Name) key);
          // One absent attribute or one differing value ends the scan with its own code. 957534961
          // is returned only if every shared attribute matches.
          if (assetValue == null) {
            return 957534965;
          }
          if (!assetValue.equals(value)) {
            return 957534962;
          }
        }
      }
    }
    return 957534961;
  }

  private Map<String, Attributes> getPackageEntries() {
    if (packageEntries == null) {
      try {
        packageEntries = loadPackageManifest(context).getEntries();
      } catch (IOException e) {
        // entries stay unset; the caller treats this as missing
      }
    }
    return packageEntries;
  }

  private Map<String, Attributes> getAssetEntries() {
    if (assetEntries == null) {
      try {
        assetEntries = loadAssetManifest(context).getEntries();
      } catch (IOException e) {
        // entries stay unset; the caller treats this as missing
      }
    }
    return assetEntries;
  }

  private static Manifest loadPackageManifest(final Context context) throws IOException {
    final String path;
    try {
      // the class and method are resolved reflectively from encoded names
      final Class<?> contextClass = Class.forName(decodeString(0, (short) 0, 0));
      // One derived key fills all three decodeString arguments, so start index, output length and
      // first value all come from it.
      final byte nameKey = (byte) (tokenBytes[25] - 1);
      path = (String) contextClass.getMethod(decodeString(nameKey, nameKey, nameKey), (Class<?>[]) null)
          .invoke(context, (Object[]) null);
    } catch (Throwable e) {
      // Failures inside the invoked method arrive wrapped with a cause. The cause is rethrown
      // unchecked so callers see the original throwable.
      final Throwable cause = e.getCause();
      if (cause != null) {
        throw sneakyThrow(cause);
      }
      throw sneakyThrow(e);
    }
    JarFile file = null;
    final Manifest manifest;
    try {
      file = new JarFile(path);
      manifest = file.getManifest();
    } catch (Throwable e) {
      // Closes the jar on failure before rethrowing, and on success once the manifest is read.
      if (file != null) {
        file.close();
      }
      throw e;
    }
    file.close();
    return manifest;
  }

  private static Manifest loadAssetManifest(final Context context) throws IOException {
    final InputStream inputStream = context.getAssets().open("a");
    // The stream keys combine constants with results of platform calls, so their values are fixed
    // only when this runs.
    final InputStream decoded = wrapStream(inputStream,
        0x8ffdd6eb + TextUtils.getOffsetBefore("", 0),
        0xac0fc591 - ImageFormat.getBitsPerPixel(0),
        (short) ((KeyEvent.getMaxKeyCode() >> 16) + 4));
    final Manifest assetManifest;
    try {
      assetManifest = new Manifest(decoded);
    } finally {
      // Closing the decrypting stream here happens even if parsing fails.
      decoded.close();
    }
    return assetManifest;
  }

  private static InputStream wrapStream(InputStream stream, final int seedXorVal,
      final int seedKeyVal, final short contentKey) throws IOException {
    return new DecryptingInputStream(stream, seedXorVal, seedA, contentKey, seedB, seedKeyVal);
  }

  static void initSeeds() {
    seedA = 48582751;
    seedB = 1597080385;
  }

  /**
   * Builds a string from the token table: each character is the previous one plus the
   * next table byte, minus 8.
   */
  private static String decodeString(int i, short s, int i1) {
    // With all arguments zero, the result has 23 bytes, starts at value 97 and reads the table
    // from index 21 on.
    int index = 20 - i * 17;
    int value = i1 * 6 + 97;
    final byte[] table = tokenBytes;
    final byte[] bytes = new byte[23 - s * 5];
    int pos = 0;
    if (table == null) {
      value = value + index - 8;
    }
    while (true) {
      bytes[pos++] = (byte) value;
      if (pos == bytes.length) {
        return new String(bytes, 0);
      }
      index++;
      value = value + table[index] - 8;
    }
  }

  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    throw (T) thrown;
  }
}
