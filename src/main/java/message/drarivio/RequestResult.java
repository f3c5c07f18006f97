/*
 * Holder that Settings.request fills with the status code and whether it was 200.
 */
package message.drarivio;

final class RequestResult {
	int statusCode;
	long startTime;
	long endTime;
	boolean success;
}
