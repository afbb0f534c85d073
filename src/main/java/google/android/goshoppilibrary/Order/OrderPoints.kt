/*
 * Shows the customer's points and their money value, lets them tick whether to use the points, and
 * opens OrderSummary. All extras it received are passed on unchanged, with a "canIncludePoint"
 * flag added from the checkbox.
 */
package google.android.goshoppilibrary.Order

import android.content.Intent
import android.os.Bundle
import android.widget.Button
import android.widget.CheckBox
import android.widget.TextView

import google.android.goshoppilibrary.R
import google.android.goshoppilibrary.superclass.SuperCompatActivity
import google.android.goshoppilibrary.util.ApplicationHolder

class OrderPoints : SuperCompatActivity() {
    private val TAG = javaClass.simpleName

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_order_points)
        window.addFlags(android.view.WindowManager.LayoutParams.FLAG_FULLSCREEN)

        //getting data from previous activity
        var intent=getIntent()
        // Both "point" (Int) and "point_value" (Double) must be in the extras, or this throws. For
        // example, 120 points × 0.5 = 60.0, shown as "60.0" plus the store currency.
        var totalPoints:Double=intent.extras!!.getInt("point").toDouble()
        intent=getIntent()
        var pointValue=intent.extras!!.getDouble("point_value")
        var pointtBalance:Double=totalPoints*pointValue

        //Setting initial data to the widgets
        var title=findViewById<TextView>(R.id.point_txt_title)
        intent=getIntent()
        // Reads "point" again as the raw Int, so the title shows a whole number even though
        // totalPoints is a Double.
        title.text = "You have " + intent.extras!!.getInt("point") +" Points"

        var points=findViewById<TextView>(R.id.txt_point)
        // "%.1f" keeps one decimal, so 12.34 shows as "12.3"; the decimal separator follows the
        // device's default locale.
        points.text = String.format("%.1f", pointtBalance) + " " + ApplicationHolder.storeCurrency

        var cb=findViewById<CheckBox>(R.id.point_checkbox)
        // Only the button label changes here; the checkbox state itself is read again when the
        // button is pressed.
        cb.setOnCheckedChangeListener({ buttonView, isChecked ->
                val confirmButton=findViewById<Button>(R.id.point_confirmButton)
                if(isChecked){
                    confirmButton.text = getString(R.string.confirm)
                }else{
                    confirmButton.text = getString(R.string.skip_small)
                }
        })

        // Set listener to button
        val button=findViewById<Button>(R.id.point_confirmButton)
        button.setOnClickListener( { view ->
            val intent = Intent(this, OrderSummary::class.java)
            // Throws if the activity was started without extras; otherwise "point", "point_value"
            // and any other extras reach OrderSummary.
            intent.putExtras(getIntent().extras!!)
            val checkBox = findViewById<CheckBox>(R.id.point_checkbox)
            intent.putExtra("canIncludePoint", checkBox.isChecked)
            startActivity(intent)
        })

    }
}
