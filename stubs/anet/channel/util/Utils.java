// Stand-in for the Umeng push channel library's anet.channel.util.Utils (not served; see com.umeng.message.PushAgent):
// holds the application context, set when the push agent is first created.
package anet.channel.util;

import android.content.Context;

public class Utils {
    public static Context context;
}
