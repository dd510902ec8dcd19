/*
 * Holds a server address as a host and a port, either parsed from "host" or "host:port" text or
 * given directly. Equality and hashing ignore the host's case, toString shows only the host, and
 * toFullString adds the port.
 */
package ui.dlg.ibert;

class VirtualCableAddress {
    private final static int DEFAULT_PORT = 2542;

    private String host;
    private int port;

    /**
     * @param url
     *            A url in the form: hostname || ipaddress || hostname:port || ipaddress:port.
     *            Without a port, DEFAULT_PORT is used.
     */
    public VirtualCableAddress(String url) {
        // "host:3121" gives port 3121, while "host" alone gives 2542. Tokens after the second are
        // ignored. A null url or a non-numeric port leaves host null and port 0.
        try {
            String[] tokens= url.split(":");
            String h = tokens[0];
            int p = DEFAULT_PORT;
            if (tokens.length > 1) {
                p = Integer.parseInt(tokens[1]);
            }
            // Both fields are assigned only after parsing succeeds, so a failure partway sets
            // neither of them.
            host= h;
            port= p;
        } catch (Exception e) {}
    }

    public VirtualCableAddress(String host, int port) {
        this.host= host;
        this.port= port;
    }

    public String getHost() {
        return host;
    }

    public int getPort() {
        return port;
    }

    /**
     * The port is left out, so two addresses that differ only by port print the same.
     */
    public String toString() {
        return getHost();
    }

    /**
     * @return Full server name.
     */
    public String toFullString() {
        // An address parsed from "box" prints here as "box:2542".
        return host + ":" + Integer.toString(port);
    }

    @Override
    public int hashCode() {
        // The host is lower-cased so the hash agrees with the case-insensitive equals. A null host
        // throws here.
        return 37 * port + host.toLowerCase().hashCode();
    }

    @Override
    public boolean equals(Object other) {
        if (other instanceof VirtualCableAddress) {
            // Ports must match exactly while hosts match ignoring case, so "Box:10" equals
            // "box:10" but not "box:11".
            return host.equalsIgnoreCase(((VirtualCableAddress)other).host) && port == ((VirtualCableAddress)other).port;
        }
        return false;
    }
}
