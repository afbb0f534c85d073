/*
 * Displays loyalty Transaction records as RecyclerView rows: onCreateViewHolder inflates
 * item_loyality_transactions, ViewHolderTransaction looks up its three text views once, and
 * onBindViewHolder fills them from the Transaction at the bound position. The points label and its
 * color come from the Transaction itself, while the id line joins the towards_id string with the
 * order number. setList swaps the backing list and redraws every row.
 */
package google.android.goshoppilibrary.loyalityManagement.adapters

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import google.android.goshoppilibrary.R
import google.android.goshoppilibrary.loyalityManagement.model.Transaction

class TransactionRecyclerViewAdapter(var context: Context, var list_transactions: ArrayList<Transaction>) : RecyclerView.Adapter<TransactionRecyclerViewAdapter.ViewHolderTransaction>() {

    private val TAG = TransactionRecyclerViewAdapter::class.java.simpleName

    private var layoutInflater: LayoutInflater? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolderTransaction {
        // attachToRoot is false because the RecyclerView adds the row itself; parent is passed
        // only so the row's layout params resolve against it.
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_loyality_transactions, parent, false)

        return ViewHolderTransaction(view)
    }

    override fun onBindViewHolder(holder: ViewHolderTransaction, position: Int) {
        val transaction = list_transactions[position]
        holder.txt_trans_date.text = transaction.transaction_date
        holder.txt_trans_point.text = transaction.gettextvalue()
        // Color.parseColor throws on text it cannot read; gettextColor only ever returns one of
        // two fixed hex strings.
        holder.txt_trans_point.setTextColor(Color.parseColor(transaction.gettextColor()))
        holder.txt_trans_id.text = context.getString(R.string.towards_id) + transaction.order_num
    }

    override fun getItemCount(): Int {
        return list_transactions.size
    }

    fun setList(transaction: ArrayList<Transaction>) {
        // Keeps the given list itself rather than a copy of it, and with no per-item changes
        // known, notifyDataSetChanged rebinds all visible rows.
        this.list_transactions = transaction
        notifyDataSetChanged()
    }

    class ViewHolderTransaction(itemView: View) : RecyclerView.ViewHolder(itemView) {
         var txt_trans_id: TextView
         var txt_trans_date: TextView
         var txt_trans_point: TextView

        init {

            txt_trans_id = itemView.findViewById(R.id.txt_trans_id)
            txt_trans_date = itemView.findViewById(R.id.txt_trans_date)
            txt_trans_point = itemView.findViewById(R.id.txt_trans_point)


        }
    }
}
