/*
 * Runs one of several suspend bodies chosen by caseId, casting the four captured values to the
 * types that body needs. Case 0 sends an HTTPS GET, parses the body as JSON and reports the result
 * either to a success callback or to an error callback. Cases 2 and 9 log a line and then forward
 * their values to a listener. Case 3 marks initialization done and reposts queued runnables, and
 * case 8 fills in a request inside a trace and wraps any failure in another exception. Only case 7
 * returns its call's result; every other case returns Unit.
 */
package app.ads.internal

import ads_mobile_sdk.fl1
import ads_mobile_sdk.wt1

import java.io.BufferedReader
import java.io.InputStreamReader
import java.net.HttpURLConnection
import java.util.UUID
import java.util.concurrent.CancellationException

import javax.net.ssl.HttpsURLConnection

import kotlin.time.Duration
import kotlin.time.DurationUnit

import kotlinx.coroutines.delay
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext

import org.json.JSONObject

// Runs the suspend body selected by caseId against the values captured for it.
class SuspendTask(
    val caseId: Int,
    val capturedValue: Any?,
    val extraCapture1: Any?,
    val extraCapture2: Any?,
    val extraCapture3: Any?
) {
    /**
     * Each branch assumes the caller packed the captures in the order that branch reads them; a
     * mismatch throws ClassCastException before any work is done.
     */
    suspend fun run(): Any? {
        when (caseId) {
            0 -> {
                val p = this.capturedValue as JsonFetcher
                val extraCapture1 = this.extraCapture1 as Map<String, String>
                val continuation = this.extraCapture2 as suspend (JSONObject) -> Unit
                val onError = this.extraCapture3 as suspend (String) -> Unit

                // Both variables are declared outside try so that finally can disconnect and the
                // continuation can run afterward; json stays null on any failure, so the
                // continuation is skipped.
                var urlConnection: HttpsURLConnection? = null
                var json: JSONObject? = null
                try {
                    val url = JsonFetcher.urlOf(p)
                    urlConnection = url.openConnection() as HttpsURLConnection
                    urlConnection.requestMethod = "GET"
                    urlConnection.setRequestProperty("Accept", "application/json")
                    
                    // Extra headers are applied after Accept, so an entry keyed "Accept" replaces
                    // the JSON default because setRequestProperty overwrites.
                    for ((key, value) in extraCapture1) {
                        urlConnection.setRequestProperty(key, value)
                    }

                    // Reading responseCode performs the request; only 200 counts as success, so a
                    // 204 or 404 reaches onError as "Bad response code: 404".
                    val responseCode = urlConnection.responseCode
                    if (responseCode == HttpURLConnection.HTTP_OK) {
                        val reader = BufferedReader(InputStreamReader(urlConnection.inputStream))
                        // Lines are joined with no separator, so line breaks in the body are
                        // dropped.
                        val response = reader.use { it.readLines().joinToString("") }
                        // A body that is not a JSON object, such as an array, makes JSONObject
                        // throw, which the generic catch sends to onError.
                        json = JSONObject(response)
                    } else {
                        onError("Bad response code: $responseCode")
                    }
                } catch (e: CancellationException) {
                    throw e
                } catch (e: Exception) {
                    // A message-less exception falls back to toString, so onError always gets a
                    // non-null string.
                    val message = e.message ?: e.toString()
                    onError(message)
                } finally {
                    // Runs on success, on error and on cancellation alike.
                    urlConnection?.disconnect()
                }
                // The success callback runs outside the try, so its own errors are not reported
                // as fetch errors.
                json?.let { continuation(it) }
            }
            1 -> {
                val baseContext = (this.capturedValue as ads_mobile_sdk.gn0).a
                val fileMetadata = this.extraCapture1 as ads_mobile_sdk.ym0
                val loadMethod = this.extraCapture2 as android.os.Bundle
                val filePath = this.extraCapture3 as String

                baseContext.a(fileMetadata, loadMethod, filePath)
            }
            2 -> {
                val functionName = this.capturedValue as String
                val listener = this.extraCapture1 as app.core.EntryCollectorContract
                val entry = this.extraCapture2 as ads_mobile_sdk.av0
                val error = this.extraCapture3 as p5.c0_2

                ads_mobile_sdk.xu0.a
                // The listener name is logged before the entry and error are delivered to
                // collectEvent.
                app.core.StringUtils.log("Invoking function [onAdFailedToLoad] on listener [", functionName, "]", null)
                listener.collectEvent(entry, error)
            }
            3 -> {
                val initAdapter = this.capturedValue as app.support.InitRequest
                val modules = this.extraCapture1 as ads_mobile_sdk.sb_2
                val params = this.extraCapture2 as Set<String>

                val status = modules.a(params)
                app.support.AdsInitializer.onInitialized(initAdapter.payload)
                
                var tasks: ArrayList<Runnable>
                // Setting the flag, copying the queue and clearing it under one class lock means a
                // writer holding the same lock cannot add a task between the copy and the clear
                // and lose it.
                synchronized(app.support.AdsInitializer::class.java) {
                    app.support.AdsInitializer.initialized = true
                    tasks = ArrayList(app.support.AdsInitializer.pendingTasks)
                    app.support.AdsInitializer.pendingTasks.clear()
                }
                // Tasks are posted in queue order after the lock is released, so the lock is never
                // held while posting.
                for (task in tasks) {
                    app.support.AdsInitializer.handler.post(task)
                }
            }
            4 -> {
                val activity = this.capturedValue as ads_mobile_sdk.kn
                val parameters = this.extraCapture1 as ads_mobile_sdk.sy0
                val configProvider = this.extraCapture2 as app.core.ConfigProvider
                val bridge = this.extraCapture3 as ads_mobile_sdk.cy0

                val application = activity.f
                val holder = configProvider.getHolder()
                app.core.StateDispatcher.dispatch(activity, parameters, application, holder)
                bridge.onPause()
            }
            5 -> {
                val buildExtractor = this.extraCapture2 as ads_mobile_sdk.bk1
                val initResult = this.extraCapture3 as ads_mobile_sdk.ue1

                val flagsConfig = buildExtractor.f.s
                // The wait comes from a flag whose default is 60 seconds, so with no override the
                // body pauses one minute before the later steps.
                val delaySec = flagsConfig.a(
                    "gads:flag_update_delay_sec",
                    app.core.DurationFlags.of(60, DurationUnit.SECONDS, "gads:flag_update_delay_sec"),
                    ads_mobile_sdk.ao.`a$25`
                ) as Duration
                // delay is cancellable; cancelling during the wait skips every step below it.
                delay(delaySec)

                val contextMenuProvider = buildExtractor.p
                val flagsDelaySec = contextMenuProvider.D
                
                flagsDelaySec.g()
                buildExtractor.i.a(
                    initResult,
                    buildExtractor.p.d()
                )
            }
            6 -> {
                val types = this.capturedValue as ads_mobile_sdk.wt1
                val response = this.extraCapture1 as ba.t_2
                val data = this.extraCapture2 as ads_mobile_sdk.ve2

                val config = types.c
                var videoLoader = config.a(response, data)
                // When config yields no loader, the manager is left untouched and nothing else
                // runs.
                if (videoLoader != null) {
                    val adapterManager = this.extraCapture3 as ads_mobile_sdk.it1
                    adapterManager.j = videoLoader
                    adapterManager.k = videoLoader
                    adapterManager.l = videoLoader.d()
                    adapterManager.m = videoLoader.d()
                    
                    // The flag check defaults to true, so the scan runs unless the flag is
                    // explicitly off.
                    if (types.f.a("gads:immersive_video_ads:enabled", true, ads_mobile_sdk.ao.`a$7`) as Boolean) {
                        val video = fl1.a(response, "video", null as ba.t_2?)
                        if (video != null) {
                            val flags = fl1.e(video, "flags")
                            if (flags != null) {
                                val size = flags.a.size
                                var i = 0
                                // The scan stops at the first node keyed "afma_video_player_type";
                                // null nodes and other keys are skipped. Example: for
                                // [{key:x},{key:afma_video_player_type,value:"3"}], i=0 is
                                // skipped, i=1 matches, 3 equals 3 and wt1.a runs. A value such as
                                // "2" or "abc" (toIntOrNull gives null) breaks the loop without
                                // acting.
                                while (i < size) {
                                    val flagNode = fl1.a(flags, i)
                                    if (flagNode == null || fl1.a(flagNode, "key", "") != "afma_video_player_type") {
                                        i++
                                        continue
                                    }
                                    if (fl1.a(flagNode, "value", "").toIntOrNull() == 3) {
                                        wt1.a(types, adapterManager, videoLoader)
                                    }
                                    break
                                }
                            }
                        }
                    }
                }
            }
            7 -> {
                val session = this.extraCapture1 as ads_mobile_sdk.ue1
                val deviceConfig = this.capturedValue as String
                val targetApi = this.extraCapture2 as String
                val requestId = this.extraCapture3 as UUID

                // This is the only branch that returns early, so it bypasses the final return
                // Unit.
                return session.a(deviceConfig, targetApi, requestId)
            }
            8 -> {
                val params = this.extraCapture2 as ads_mobile_sdk.on2
                val client = params.e
                val message = ads_mobile_sdk.fw0.CUI_NAME_ADREQUEST
                val labels = listOf(params.g.toString())
                val tracker = params.c
                val threadingInfo = this.extraCapture3 as app.core.LoadRequest

                // A fresh trace is built from the request's client and labels only when hh3.b().a
                // is null; otherwise hh3.a supplies one.
                val trace = if (ads_mobile_sdk.hh3.b().a == null) {
                    ads_mobile_sdk.ux2.a(client, message, labels, tracker)
                } else {
                    ads_mobile_sdk.hh3.a(message, sa.r_2.a, true)
                }

                // use closes the trace whether the block finishes or throws.
                trace.use {
                    try {
                        val adRequestParcelable = params.c.a
                        // These request fields are set before on2.a runs, so that call sees them.
                        adRequestParcelable.a = params.f
                        adRequestParcelable.c = params.g
                        adRequestParcelable.b_3 = params.h?.m() ?: ""
                        adRequestParcelable.f = false
                        adRequestParcelable.g = ""

                        ads_mobile_sdk.on2.a(params, threadingInfo)
                    } catch (throwable: Throwable) {
                        trace.b(throwable)
                        if (throwable is app.core.PassThroughException) throw throwable
                        trace.a(throwable)

                        if (throwable is qb.x1_2) throw ads_mobile_sdk.uw0(throwable)
                        if (throwable is CancellationException) throw ads_mobile_sdk.ou0(throwable)
                        if (throwable !is ads_mobile_sdk.mv0) throw ads_mobile_sdk.tu0(throwable)
                        throw throwable
                    }
                }
            }
            9 -> {
                val functionName = this.capturedValue as String
                val listener = this.extraCapture1 as app.core.ActionHandler
                val paramsForLog = this.extraCapture2 as String
                val params = this.extraCapture3 as String

                ads_mobile_sdk.xu0.a
                app.core.StringUtils.log("Invoking function [onAppEvent] on listener [", functionName, "]", null)
                listener.onRequest(paramsForLog, params)
            }
            else -> {
                val contentConfig = this.extraCapture3 as ads_mobile_sdk.yq3

                val fileOps = contentConfig.m
                // The mutex serializes callers: withContext runs iq on contentConfig.d while the
                // lock is held, so a second caller suspends until the first finishes.
                fileOps.withLock {
                    val iq = ads_mobile_sdk.iq3(contentConfig, "GMA_WEBVIEW_PROFILE", null, 1)
                    withContext(contentConfig.d, iq)
                }
            }
        }
        return Unit
    }
}
