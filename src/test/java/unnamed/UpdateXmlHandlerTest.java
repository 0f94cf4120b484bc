package unnamed;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import java.io.InputStream;

import javax.xml.parsers.SAXParserFactory;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import com.calbedor.Tc_medical.AppHost;

import stubs.Backend;

/** UpdateXmlHandler on the update server's answer: its text kept whole across entities, trimmed; a secure link offered. */
@RunWith(RobolectricTestRunner.class)
public class UpdateXmlHandlerTest {
    @Test
    public void readsVersionMarkupDescriptionAndUrl() throws Exception {
        Backend backend = AppHost.backend();
        try {
            backend.update.version = 3;
            backend.update.description = " 修复 &amp; <b>新增</b> ";
            UpdateXmlHandler handler = new UpdateXmlHandler(null);
            // try-with-resources closes the HTTP stream once parsing ends, whether or not it
            // throws.
            try (InputStream in = HttpUtils.openGetStream("http://update.example/update.aspx?sign=&ver=2&pn=p")) {
                SAXParserFactory.newInstance().newSAXParser().parse(in, handler);
            }
            assertEquals("3", handler.getVersion());
            // SAX may hand this text over in several characters() calls split around the entity;
            // matching the whole trimmed string shows the chunks were joined.
            assertEquals("修复 &amp; <b>新增</b>", handler.getDescription());
            assertEquals("http://update.example/download/Tc_medical_3.apk", handler.getDownloadUrl());

            // the update check offers an apk whose link is secure too
            backend.update.downloadBase = "https://update.example/download/";
            Activity host = Robolectric.buildActivity(Activity.class).setup().get();
            // run() executes on the test thread; the dialog it raises needs the main-looper idle
            // below before it exists.
            new UpdateChecker(host, ServerPaths.primaryHost, ServerPaths.updatePath, "").run();
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals("升级提示", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
        } finally {
            backend.stop();
        }
    }
}
