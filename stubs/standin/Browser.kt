// Stand-in for the browser that a social login opens (a program that can't be had here): it loads
// the provider's page from the stand-in server and hands back the app deep link that the page
// redirects to, as a browser passes it to the app.
package standin

import java.net.HttpURLConnection
import java.net.URL

object Browser {
    fun open(url: String): String {
        val connection = URL(url).openConnection() as HttpURLConnection
        connection.instanceFollowRedirects = false
        try {
            return connection.getHeaderField("Location") ?: error("no redirect from $url: ${connection.responseCode}")
        } finally {
            connection.disconnect()
        }
    }
}
