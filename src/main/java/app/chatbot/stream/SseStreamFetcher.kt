/*
 * Opens one server-sent-events request for a question, turns its lines into Event objects for a
 * flow collector and reports the outcome to a ChatStreamListener. The connection and the streaming
 * flag are kept on the shared ApiClient. Lines are read while that flag is true, and the
 * connection is disconnected in finally. Data before the title marker is emitted as events, while
 * data after it is gathered as a title.
 */
package app.chatbot.stream

import android.util.Log
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.FlowCollector
import api.ApiClient
import java.io.BufferedReader
import java.io.EOFException
import java.io.IOException
import java.io.InputStreamReader
import java.net.HttpURLConnection
import java.net.URL
import java.net.URLEncoder

class SseStreamFetcher(
    private val useDeepseek: Boolean,
    private val question: String,
    private val sink: ApiClient,
    private val listener: ChatStreamListener,
    private val flow: FlowCollector<Event>,
    private val apiKey: String,
) {
    suspend fun fetch() {
        try {
            // The question is form-encoded before going into the query string, so a space becomes
            // + and other reserved characters become percent escapes.
            val encoded = URLEncoder.encode(question, "UTF-8")
            val hostUrl = if (useDeepseek) {
                "https://streaming.example/api/v1/deepseek-chat/ask?question=$encoded"
            } else {
                "https://streaming.example/api/v1/simple-chat/ask?question=$encoded"
            }
            val urlObj = URL(hostUrl)
            val connection = urlObj.openConnection() as HttpURLConnection
            connection.setRequestProperty("Accept", "text/event-stream")
            connection.setRequestProperty("Authorization", "Bearer $apiKey")
            connection.doInput = true
            sink.connection = connection
            // Reading responseCode sends the request and waits for the response status before the
            // body is opened.
            connection.responseCode
            sink.connection?.connect()
            val inputStream = sink.connection!!.inputStream
            val reader = BufferedReader(InputStreamReader(inputStream, Charsets.UTF_8))
            var eventData = Event()
            var fullResponse = ""
            var updateContent = ""
            // state is 0 until a data line contains the title marker and 1 from then on; ended
            // records whether the end marker was seen.
            var state = 0
            var ended = false
            var line: String?
            while (sink.streaming) {
                try {
                    line = reader.readLine()
                    Log.d("response", "$line")
                    // End of input stops the loop by clearing the shared flag rather than by a
                    // break.
                    if (line == null) {
                        sink.streaming = false
                        continue
                    }
                    when {
                        line.startsWith("event:") -> {
                            val name = line.substring(6)
                            eventData = eventData.copy(name = name.trim())
                        }
                        line.startsWith("data:") -> {
                            // Drops "data:" plus the single space SSE usually puts after the
                            // colon, when present.
                            var content = line.substring(5).removePrefix(" ")
                            if (content.contains("<END_STREAMING_SSE>")) {
                                ended = true
                                // onComplete gets the title with double quotes removed and the
                                // text gathered so far, and reading still goes on until the input
                                // ends.
                                listener.onComplete(
                                    updateContent.replace("\"", "").trim(),
                                    fullResponse.trim()
                                )
                            }
                            if (state == 0) {
                                // The marker line itself still goes through this branch, so its
                                // data is the marker, which the check below keeps out of
                                // fullResponse.
                                if (content.contains("<TITLE START>")) state = 1
                                // Literal backslash-n pairs become real newlines and literal
                                // backslash-t pairs are dropped, so the data line "data:
                                // Hi\nthere" gives Hi, a newline, then there.
                                content = content.replace("\\n", "\n")
                                content = content.replace("\\t", "")
                                eventData = eventData.copy(data = content)
                            } else {
                                var cleaned = content.replace("\\n", "\n")
                                cleaned = cleaned.replace("\\t", "")
                                updateContent += cleaned
                                // Clearing the data keeps title text out of fullResponse.
                                eventData = eventData.copy(data = "")
                            }
                            if (eventData.data.trim() != "<TITLE START>") {
                                fullResponse += eventData.data
                            }
                        }
                        else -> {
                            if (line.isEmpty()) {
                                // A blank line closes an event, and only events closed before the
                                // title marker reach the flow; each new event then starts with
                                // empty fields.
                                if (state == 0) flow.emit(eventData)
                                eventData = Event()
                            }
                        }
                    }
                } catch (e: IOException) {
                    // A failed read (the connection closed or cut) ends the stream like its end.
                    sink.streaming = false
                } catch (e: CancellationException) {
                    // Cancellation is rethrown so the coroutine stops instead of the loop reading
                    // on.
                    throw e
                } catch (e: Exception) { e.printStackTrace() }
            }
            // A stream cut short, before its end marker, fails the request.
            if (!ended) listener.onError(EOFException("The stream ended before its end marker"))
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            // Setup failures reach listener.onError, while exceptions on a single line are only
            // printed and reading continues; a failed read ends the stream.
            Log.d("getEventsFlowFragment", "getEventsFlow:${e.message}")
            listener.onError(e)
            e.printStackTrace()
        } finally { sink.connection?.disconnect() }
    }
}
