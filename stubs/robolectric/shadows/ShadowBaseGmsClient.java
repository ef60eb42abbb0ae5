// Stand-in for the Google Play services app on the device: a client library's connection to it
// (what GoogleApiClient.connect() waits for) succeeds, answered on the client's looper as a bound
// service would be, with no service bound.
package shadows;

import android.os.Handler;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.internal.BaseGmsClient;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;

import java.lang.reflect.Field;

@Implements(BaseGmsClient.class)
public class ShadowBaseGmsClient {
    @RealObject
    private BaseGmsClient<?> client;
    private boolean connected;

    @Implementation
    protected void connect(final BaseGmsClient.ConnectionProgressReportCallbacks callbacks) {
        connected = true;
        new Handler(client.getLooper()).post(new Runnable() {
            @Override
            public void run() {
                callbacks.onReportServiceBinding(ConnectionResult.RESULT_SUCCESS);
                BaseGmsClient.BaseConnectionCallbacks connectionCallbacks = connectionCallbacks();
                if (connectionCallbacks != null) {
                    connectionCallbacks.onConnected(null);
                }
            }
        });
    }

    @Implementation
    protected boolean isConnected() {
        return connected;
    }

    @Implementation
    protected void disconnect() {
        connected = false;
    }

    // The callbacks the client was built with, kept in a field the library names as it likes.
    private BaseGmsClient.BaseConnectionCallbacks connectionCallbacks() {
        try {
            for (Field field : BaseGmsClient.class.getDeclaredFields()) {
                if (field.getType() == BaseGmsClient.BaseConnectionCallbacks.class) {
                    field.setAccessible(true);
                    return (BaseGmsClient.BaseConnectionCallbacks) field.get(client);
                }
            }
            return null;
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }
}
