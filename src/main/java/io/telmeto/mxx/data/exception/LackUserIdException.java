/*
 * Unchecked exception that carries no message or cause, so callers need not declare it.
 */
package io.telmeto.mxx.data.exception;

public class LackUserIdException extends RuntimeException{

    public LackUserIdException(){
        super();
    }
}
