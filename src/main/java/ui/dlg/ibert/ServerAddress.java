/*
 * Host and port pair for a hardware server entry, parsed from "host" or "host:port" text, with
 * 60001 used when no port is given. toString returns only the host, so combo lists show names,
 * while toFullString gives host:port. Equality and hashing ignore the case of the host, so
 * "Lab1:3121" and "lab1:3121" are equal and hash alike.
 */
package ui.dlg.ibert;

class ServerAddress {
    private static final int DEFAULT_PORT = 60001;

    private String host;
    private int port;

    public ServerAddress (String serverName) {
        try {
            // For example, "lab1:3121" gives host lab1 and port 3121, and "lab1" gives port 60001.
            // Tokens after the second are ignored.
            String[] tokens = serverName.split(":");
            String host = tokens[0];
            int port = DEFAULT_PORT;
            if (tokens.length > 1) {
                port = Integer.parseInt(tokens[1]);
            }
            this.host = host;
            this.port = port;
        }

        catch (Exception e) {
            // malformed address: host and port stay unset
        }
    }

    public ServerAddress (String host, int port) {
        this.host = host;
        this.port = port;
    }

    public String getHost() {
        return host;
    }

    public int getPort() {
        return port;
    }

    public String toString() {
        return getHost();
    }

    public String toFullString() {
        return this.host + ":" + Integer.toString(this.port);
    }

    @Override
    public int hashCode() {
        int result = 31 * this.port;
        result = result + this.host.toLowerCase().hashCode();
        return result;
    }

    @Override
    public boolean equals(Object other) {
        boolean equalObjects = false;
        if (other instanceof ServerAddress) {
            equalObjects = this.host.equalsIgnoreCase(((ServerAddress) other).host) &&
                    this.port == ((ServerAddress) other).port;
        }
        return equalObjects;
    }
}
