/*
 * Opens a buffered HTTP input stream to a configurable URL through a fixed HTTP proxy. connect()
 * only parses the URL and builds the proxy. getDL2InputStream() then opens the connection and
 * wraps the response body. Calls must run in order: setOnlineUrl must come before connect to take
 * effect, and connect must succeed before getDL2InputStream. Errors are logged and reported as
 * false or null, not thrown.
 */
package de.elvirix.dataview.live;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.MalformedURLException;
import java.net.Proxy;
import java.net.URL;
import java.util.logging.Level;
import java.util.logging.Logger;

public class DL2Connection {

    /**
     * Default target, used unless setOnlineUrl replaces it before connect runs.
     */
    private String onlineUrl = "http://192.168.0.205/dlx/download/download?output_type=xml&source=current";
    private URL url = null;
    private HttpURLConnection uc = null;
    private Proxy proxy = null;
    /**
     * Static and public, so it is shared by every instance; when true, each successful stream open
     * prints the URL to stdout.
     */
    public static boolean DEBUG = true;

    /**
     * Returns true once url and proxy are built; a malformed URL is logged and gives false,
     * leaving url as it was (null before the first success).
     */
    public boolean connect() throws IOException {
        try {
            url = new URL(onlineUrl);
            proxy = new Proxy(Proxy.Type.HTTP,
                    new InetSocketAddress("proxy.example", 8080));
            return true;
        } catch (MalformedURLException ex) {
            Logger.getLogger(DL2Connection.class.getName()).log(Level.SEVERE, null, ex);
        } catch (IOException ex) {
            Logger.getLogger(DL2Connection.class.getName()).log(Level.SEVERE, null, ex);
        }
        return false;
    }
    
    /**
     * Only stored here; it reaches the network at the next connect, which builds url from it.
     */
    public void setOnlineUrl(String url){
        onlineUrl = url;
    }
    
    public String getOnlineUrl(){
        return onlineUrl;
    }

    /**
     * Reads url and proxy, so connect must have succeeded first. Returns null if opening or
     * reading fails, after logging; the connection object stays in uc.
     */
    public BufferedInputStream getDL2InputStream() {
        BufferedInputStream in = null;

        try {
            uc = (HttpURLConnection) url.openConnection(proxy);
            uc.connect();
            in = new BufferedInputStream(uc.getInputStream());
            
            if(DEBUG)
                System.out.println("[DL2Connetion] Connected to => " + onlineUrl);

        } catch (MalformedURLException ex) {
            Logger.getLogger(DL2Connection.class.getName()).log(Level.SEVERE, null, ex);
        } catch (IOException ex) {
            Logger.getLogger(DL2Connection.class.getName()).log(Level.SEVERE, null, ex);
        }

        return in;
    }
}
