package com.solrario.Doraemonhindivideo;

/**
 * Exception thrown when something fails having to do with crypto stuff.
 */
public class CryptoException extends RuntimeException {
    public CryptoException(Throwable e) {
        super(e);
    }
}
