package com.gardenex.kit.common.data.network.exception

/**
 * If server returns response with 204 status code ('No content' code ->
 * server successfully processed request but is not returning any content)
 * then this exception is thrown.
 */
class NoContentException private constructor() : Exception() {

  /**
   * One shared instance is thrown each time, so its stack trace shows where it was created, not
   * where it was thrown.
   */
  companion object {

    /**
     * There is no need to create new exception every time.
     * So there is created only one instance of NoContentException which will
     * be reused again and again.
     */
    val instance: NoContentException = NoContentException()
  }
}
