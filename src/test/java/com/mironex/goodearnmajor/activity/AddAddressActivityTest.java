/*
 * Tests AddAddressActivity's form. One test fills every field and checks the result and the
 * address saved on the server. The other taps save with one more field filled each time and checks
 * the toast for each missing or bad field, and that nothing was saved.
 */
package com.mironex.goodearnmajor.activity;

import android.app.Activity;
import android.content.Intent;

import com.mironex.goodearnmajor.AppHost;
import com.mironex.goodearnmajor.utils.TokenCodec;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AddAddressActivityTest {
    private StubServer server;
    private final AppHost host = new AppHost();

    @Before
    public void setUp() throws Exception {
        server = StubServer.start(0);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private Activity open() {
        return host.launch(new Intent(RuntimeEnvironment.getApplication(), AddAddressActivity.class));
    }

    /**
     * Reads the server's address list directly, with an empty X-Auth and an empty body, and
     * decodes the reply with TokenCodec so the tests can search it as text.
     */
    private String addressesOnServer() throws Exception {
        Request request = new Request.Builder().url(server.url() + "/api/Address/all").header("X-Auth", "")
                .post(RequestBody.create(null, new byte[0])).build();
        return TokenCodec.decode(new OkHttpClient().newCall(request).execute().body().string());
    }

    @Test
    public void savesTheAddressAndReturnsSuccess() throws Exception {
        Activity activity = open();
        host.command("type nameEd 张三");
        host.command("type phoneEd 13800138000");
        host.command("type addressEd 北京市海淀区1号");
        host.command("tap use_address");

        assertTrue(activity.isFinishing());
        // A successful save finishes with result code 200 and a result extra of "success".
        assertEquals(200, shadowOf(activity).getResultCode());
        assertEquals("success", shadowOf(activity).getResultIntent().getStringExtra("result"));
        // The phone number shows that this very address reached the server.
        assertTrue(addressesOnServer().contains("\"telephone\":\"13800138000\""));
    }

    @Test
    public void refusesMissingFieldsAndAPhoneThatIsNot11Digits() throws Exception {
        Activity activity = open();
        // The messages come in a fixed order: name, phone, phone format, address. Each step fills
        // only the field the last message asked for.
        host.command("tap use_address");
        assertEquals("请填写收货人名字", ShadowToast.getTextOfLatestToast());

        host.command("type nameEd 李四");
        host.command("tap use_address");
        assertEquals("请填写收货人手机号", ShadowToast.getTextOfLatestToast());

        // Seven digits give the format message. The 11-digit number below passes, so the address
        // message comes next.
        host.command("type phoneEd 1380013");
        host.command("tap use_address");
        assertEquals("手机号格式出错", ShadowToast.getTextOfLatestToast());

        host.command("type phoneEd 13900139000");
        host.command("tap use_address");
        assertEquals("请填写收货地址", ShadowToast.getTextOfLatestToast());
        // None of the refused saves closed the screen or stored the name.
        assertFalse(activity.isFinishing());
        assertFalse(addressesOnServer().contains("李四"));
    }
}
