/*
 * Wraps Android's SpeechRecognizer as LiveData that emits recognized English text.
 * startSpeechRecog and stopSpeechRecog drive listening, and the recognizer calls back into this
 * same object. Partial results update the value while speech comes in. The final result sets the
 * value and is then sent as the query of a new AIViewModel.
 */
package google.android.goshoppilibrary

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.speech.RecognitionListener
import android.speech.RecognizerIntent
import android.speech.SpeechRecognizer
import android.util.Log
import androidx.lifecycle.LiveData
import java.util.Locale

class SpeechViewModel(context: Context):LiveData<String>(),RecognitionListener {

    val mContext:Context = context
    val speechRecognizer:SpeechRecognizer
    val recognizerIntent:Intent

    init {
        speechRecognizer = SpeechRecognizer.createSpeechRecognizer(mContext)
        // Registering this object is what routes every recognition callback below into the
        // LiveData.
        speechRecognizer.setRecognitionListener(this)
        recognizerIntent = Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH)
        recognizerIntent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM)
        recognizerIntent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, Locale.US.toLanguageTag())
        // With at most one result requested, element 0 of the result list is the only candidate
        // read later.
        recognizerIntent.putExtra(RecognizerIntent.EXTRA_MAX_RESULTS, 1)
    }

    fun startSpeechRecog(){
        speechRecognizer.startListening(recognizerIntent)
    }

    fun stopSpeechRecog(){
        speechRecognizer.stopListening()
    }


    override fun onReadyForSpeech(p0: Bundle?) {

    }

    override fun onRmsChanged(rmsdB: Float) {
        Log.d("ON RMS Changed = ",rmsdB.toString())
    }

    override fun onBufferReceived(buffer: ByteArray?) {
        Log.d("BUFFER RECEIVED ","Buffer Size = ${buffer?.size}")
    }

    override fun onBeginningOfSpeech() {

    }

    override fun onEndOfSpeech() {

    }

    override fun onPartialResults(partialResults: Bundle?) {
        if(partialResults!!.containsKey(SpeechRecognizer.RESULTS_RECOGNITION)){
        Log.d("Partial Results = ",partialResults.getStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION).toString())
            // Assigning value uses setValue, which LiveData allows only on the main thread.
            value = partialResults.getStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION)!![0]
        }
    }

    override fun onEvent(eventType: Int, params: Bundle?) {

    }

    override fun onError(error: Int) {

    }

    override fun onResults(results: Bundle?) {
        if(results!!.containsKey(SpeechRecognizer.RESULTS_RECOGNITION)){
        Log.d(" Results = ",results.getStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION).toString())
            value = results.getStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION)!![0]
            // The AI reply is posted to the new AIViewModel's own LiveData, not to this one.
            val aiViewModel = AIViewModel(mContext)
            aiViewModel.getResults(value.toString())
        }
    }
}
