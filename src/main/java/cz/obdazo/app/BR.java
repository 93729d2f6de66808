package cz.obdazo.app;

/**
 * The class body is empty, so it holds no binding-variable ids.
 */
public class BR {}
