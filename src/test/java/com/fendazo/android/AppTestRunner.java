/*
 * JUnit runner that starts one StubServer on port 8089 the first time any test class is set up and
 * keeps it for the rest of the JVM; a failed start becomes an InitializationError for that class.
 */
package com.fendazo.android;

import com.fendazo.stub.server.StubServer;

import org.junit.runners.model.InitializationError;
import org.robolectric.RobolectricTestRunner;

/** Runs the app under Robolectric with the server replacement up on the port R.string.api_base_url names. */
public class AppTestRunner extends RobolectricTestRunner {

  private static StubServer server;

  public AppTestRunner(Class<?> testClass) throws InitializationError {
    super(testClass);
    try {
      if (server == null) server = StubServer.start(8089);
    } catch (java.io.IOException e) {
      throw new InitializationError(e);
    }
  }
}
