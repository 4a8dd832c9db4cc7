// Stand-in for the reCAPTCHA Enterprise client (com.google.android.recaptcha), which no registry
// here serves: an anti-abuse service that can't be had. fetchTaskClient registers a site key and
// hands back a client; the client's tokens name the site key, the action and a fresh random part.
// An empty site key fails the way the service refuses an unknown key; a token asked for while the
// device has no network fails the way the client fails then.
package com.google.android.recaptcha;

import android.app.Application;
import android.net.ConnectivityManager;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.UUID;

public final class Recaptcha {
    public static Task<RecaptchaTasksClient> fetchTaskClient(Application application, String siteKey) {
        if (siteKey == null || siteKey.isEmpty()) {
            return Tasks.forException(new RecaptchaException("invalid site key"));
        }
        ConnectivityManager network = application.getSystemService(ConnectivityManager.class);
        return Tasks.forResult(action -> network.getActiveNetworkInfo() == null
                ? Tasks.forException(new RecaptchaException("network error"))
                : Tasks.forResult(siteKey + "." + action.getAction() + "." + UUID.randomUUID()));
    }
}
