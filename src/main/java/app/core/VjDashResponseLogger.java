/*
 * Composes a text line made of "Response from vjDash: " followed by the response body.
 */
package app.core;

public final class VjDashResponseLogger
  implements ResponseHandler
{
  @Override
  public final void onResponse(Response response) {
    StringBuilder stringBuilder = new StringBuilder();
    stringBuilder.append("Response from vjDash: ");
    stringBuilder.append(response.body);
  }
}
