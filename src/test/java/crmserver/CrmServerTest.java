package crmserver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.fenvanix.cloudframe.model.MenuModel;
import com.fenvanix.mobile.entity.login.LoginInfo;
import com.fenvanix.mobile.http.CCWSInterfacePartnerService;
import com.fenvanix.mobile.http.CacheConvertFactory;
import com.fenvanix.mobile.http.JsonObject;
import com.fenvanix.mobile.http.JsonUtil;
import com.fenvanix.mobile.http.SiteServerInterface;
import com.google.gson.reflect.TypeToken;
import com.zentario.module_http.DynamicHostInterceptor;
import com.zentario.module_http.HOST;
import com.zentario.module_http.RetrofitCache;
import com.zentario.module_http.cache.CacheHelper;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.HttpUrl;

/** The app's login and tab list services against the CRM stand-in, on a free loopback port. */
public class CrmServerTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @After
    public void stop() {
        CrmServer.stop();
    }

    @Test
    public void logsInWithItsUserAndRefusesWrongPassword() throws Exception {
        String base = "http://127.0.0.1:" + CrmServer.start(0);
        RetrofitCache retrofit = new RetrofitCache.Builder()
                .cache(new CacheHelper(folder.newFolder("http"), Long.MAX_VALUE))
                .addCacheConverterFactory(new CacheConvertFactory())
                .addHostInterceptor(new DynamicHostInterceptor() {
                    @Override
                    public HttpUrl hostUrl(HOST host) {
                        return HttpUrl.parse(base + "/");
                    }
                })
                .build();
        SiteServerInterface site = retrofit.create(SiteServerInterface.class);

        JsonObject<LoginInfo> wrong = site.login(login("demo@example.org", "wrong")).execute().body();
        assertFalse(wrong.isSuccess());
        assertEquals("Wrong user name or password", wrong.getReturnInfo());

        JsonObject<LoginInfo> right = site.login(login("demo@example.org", "demo1234")).execute().body();
        assertTrue(right.isSuccess());
        assertEquals("demo@example.org", right.getData().getUserInfo().loginName);
        assertEquals(base, right.getData().getGatewayURL());

        Map<String, Object> tabs = new HashMap<>();
        tabs.put("serviceName", "getAppAndTabList");
        tabs.put("binding", right.getData().getBinding());
        JsonObject<Object> answer = retrofit.create(CCWSInterfacePartnerService.class).getFilter(tabs).execute().body();
        List<MenuModel> apps = JsonUtil.fromJson(answer.getData(), new TypeToken<List<MenuModel>>() {
        }.getType());
        assertEquals("Sales", apps.get(0).label);
        assertEquals("Accounts", apps.get(0).tab.get(0).tabName);
    }

    private static Map<String, Object> login(String user, String password) {
        Map<String, Object> map = new HashMap<>();
        map.put("username", user);
        map.put("password", password);
        map.put("mobiletype", "android");
        map.put("language", "en");
        map.put("loginSource", "msales");
        return map;
    }
}
