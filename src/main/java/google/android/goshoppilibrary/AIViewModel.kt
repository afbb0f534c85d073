package google.android.goshoppilibrary

import ai.api.android.AIConfiguration
import ai.api.android.AIDataService
import ai.api.model.AIRequest
import android.content.Context
import android.os.Handler
import android.os.HandlerThread
import androidx.lifecycle.LiveData

class AIViewModel(context: Context): LiveData<String>() {

    val mContext:Context = context
    val aiConfig = AIConfiguration(
        "YOUR_API_AI_CLIENT_ACCESS_TOKEN",
        ai.api.AIConfiguration.SupportedLanguages.English,
        AIConfiguration.RecognitionEngine.System)

    fun getResults(query: String){
        // Each call starts its own thread, so concurrent queries never queue behind one another.
        var handlerThread = HandlerThread("Background")
        handlerThread.start()
        var handler = Handler(handlerThread.looper)
        // The request is blocking, so it runs on a dedicated background thread
        handler.post {
            val aiRequest = AIRequest()
            aiRequest.setQuery(query)
            val aiDataService = AIDataService(mContext, aiConfig)
            // The reply's spoken text is what observers of this LiveData receive.
            postValue(aiDataService.request(aiRequest).result.fulfillment.speech)
            // Quitting the looper once the request returns lets the thread end instead of idling.
            handlerThread.quit()
        }
    }
}
