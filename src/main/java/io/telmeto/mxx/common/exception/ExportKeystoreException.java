/*
 * Unchecked exception that keeps a tag string, which is stored but not used as its message.
 */
package io.telmeto.mxx.common.exception;

public class ExportKeystoreException extends IllegalArgumentException {
    private String tag;

    public ExportKeystoreException(String tag) {
        super();
        this.tag = tag;
    }
}
