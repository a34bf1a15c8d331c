/*
 * Checks Net.urls(8080) against the machine's own interfaces: every entry must be an IPv4 http URL
 * on that port, site-local addresses must come before any other, and the first entry must equal
 * Presenter.address().
 */
package com.zennerex.tvoslauncher.present;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.net.InetAddress;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class NetTest {
    /** Every entry is "http://<ipv4>:<port>", LAN addresses first, and the TV card shows the first. */
    @Test public void urlsAreIpv4AddressesWithLanFirst() throws Exception {
        List<String> urls = Net.urls(8080);
        assertFalse(urls.isEmpty());
        assertEquals(urls.get(0), Presenter.address());
        boolean lanDone = false;
        for (String url : urls) {
            assertTrue(url, url.matches("http://\\d{1,3}(\\.\\d{1,3}){3}:8080"));
            boolean lan = InetAddress.getByName(url.substring(7, url.lastIndexOf(':'))).isSiteLocalAddress();
            assertFalse("LAN address after another: " + urls, lan && lanDone);
            // Once a non-LAN address is seen lanDone stays true, so any LAN address after it fails
            // the check above.
            lanDone |= !lan;
        }
    }
}
