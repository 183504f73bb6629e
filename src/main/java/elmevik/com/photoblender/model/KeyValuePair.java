/*
 * Mutable string key/value pair. The fields are public and also have accessors, so both routes
 * read and write the same state. The no-argument constructor leaves both fields null.
 */
package elmevik.com.photoblender.model;

public class KeyValuePair {
    public String key = null;
    public String value = null;

    public KeyValuePair() {

    }

    public String getValue() {
        return this.value;
    }

    public String getKey() {
        return this.key;
    }

    public KeyValuePair(String key, String value) {
        this.key = key;
        this.value = value;

    }

    public void setValue(String value) {
        this.value = value;
    }

    public void setKey(String key) {
        this.key = key;
    }
}
