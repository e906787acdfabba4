/*
 * Runs under Robolectric, which builds the Application from the app's manifest and merged
 * resources. The tests check that the generated R ids, the manifest entries and the loaded
 * resources agree. Each test reads through the shared app and res fields, and the tests do not
 * depend on running in any order.
 */
package com.elnetia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.pm.ApplicationInfo;
import android.content.res.Resources;
import android.content.res.XmlResourceParser;
import android.graphics.drawable.Drawable;
import java.io.InputStream;
import java.lang.reflect.Field;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.xmlpull.v1.XmlPullParser;

@RunWith(RobolectricTestRunner.class)
public class AppResourcesTest {
  private final Application app = RuntimeEnvironment.getApplication();
  private final Resources res = app.getResources();

  @Test
  public void appLoadsFromItsManifest() {
    ApplicationInfo info = app.getApplicationInfo();
    assertEquals("com.elnetia", app.getPackageName());
    assertEquals(R.string.app_name, info.labelRes);
    // The label is loaded through labelRes, so this passes only while the app_name string equals
    // the package name.
    assertEquals("com.elnetia", info.loadLabel(app.getPackageManager()).toString());
    assertEquals(R.mipmap.ic_launcher, info.icon);
    assertEquals(R.style.AppTheme, info.theme);
  }

  @Test
  public void everyIdInRResolvesToItsResource() throws IllegalAccessException {
    int count = 0;
    for (Class<?> type : R.class.getDeclaredClasses()) {
      // getFields returns only the public fields, so each nested R class yields just its static id
      // constants, which are read with a null receiver.
      for (Field field : type.getFields()) {
        int id = field.getInt(null);
        String where = type.getSimpleName() + "/" + field.getName();
        // For example, string/app_name must map back to com.elnetia:string/app_name; the message
        // names the failing entry.
        assertEquals(where, "com.elnetia:" + where, res.getResourceName(id));
        count++;
      }
    }
    // Adding or removing any resource changes this total and fails the test.
    assertEquals(345, count);
  }

  @Test
  public void eachKindLoadsAsItsKind() throws Exception {
    assertEquals("placeholder", res.getString(R.string.google_api_key));
    assertEquals(8081, res.getInteger(R.integer.react_native_dev_server_port));
    Drawable drawable = app.getDrawable(R.drawable.src_assets_icons_cup_image);
    assertEquals(1, drawable.getIntrinsicWidth());
    assertEquals(1, app.getDrawable(R.mipmap.ic_launcher_foreground).getIntrinsicHeight());
    try (InputStream sound = res.openRawResource(R.raw.src_assets_sounds_win)) {
      byte[] header = new byte[4];
      assertEquals(4, sound.read(header));
      // A WAV file opens with the ASCII bytes RIFF, so this checks the format of the raw sound and
      // not just that it exists.
      assertEquals("RIFF", new String(header, "US-ASCII"));
    }
    XmlResourceParser xml = res.getXml(R.xml.gma_ad_services_config);
    // Skips the events before the root element so that getName reports the root tag.
    while (xml.next() != XmlPullParser.START_TAG) {}
    assertEquals("ad-services-config", xml.getName());
    assertTrue(xml.next() != XmlPullParser.END_DOCUMENT);
  }
}
