/*
 * Shows one question-and-answer row in a RecyclerView list. create inflates the row layout and
 * wraps it in a holder, and bind fills the row from the FaqItem at the given position. The answer
 * panel starts closed on each bind. Tapping the question text or the arrow calls
 * onQuestionPressed, which shows or hides the panel and swaps the arrow icon to match. Whether a
 * row is open is kept only in the panel's own visibility, not in the item, so a rebind closes it
 * again.
 */
package com.quavolor.viewHolders;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.quavolor.R;
import com.quavolor.datamodel.FaqItem;

import java.util.ArrayList;

public class FaqDataViewHolder extends RecyclerView.ViewHolder {

    public CardView cvRow;
    public TextView tvQuestion;
    public TextView tvAnswer;
    public LinearLayout llAnswer;
    public ImageView ivExpandCollapseButton;
    public ImageView ivPhoto1;
    public ImageView ivPhoto2;
    public ImageView ivPhoto3;
    public ImageView ivShare;
    public TextView tvShare;
    public ImageView ivLike;
    public TextView tvLike;
    public ImageView ivDislike;
    public TextView tvDislike;
    public ImageView ivVisits;
    public TextView tvVisits;


    public FaqDataViewHolder(View itemView) {
        super(itemView);
        cvRow = itemView.findViewById(R.id.cvRow);
        tvQuestion = itemView.findViewById(R.id.tvQuestion);
        tvAnswer = itemView.findViewById(R.id.tvAnswer);
        llAnswer = itemView.findViewById(R.id.llAnswer);
        ivExpandCollapseButton = itemView.findViewById(R.id.ivExpandCollapseButton);

    }


    public static FaqDataViewHolder create(Context context, ViewGroup parent) {

        // attachToRoot is false, so the RecyclerView adds the row itself; parent is still passed
        // so the row gets fitting layout params.
        View view = LayoutInflater.from(context).inflate(R.layout.list_item_faq_no_image, parent, false);
        return new FaqDataViewHolder(view);
    }

    /**
     * mData must hold a FaqItem at position, or the cast throws ClassCastException. Its answer
     * must not be null, because isEmpty is called on it.
     */
    public static void bind(Context context, final FaqDataViewHolder holder, ArrayList<Object> mData, int position, int layoutType) {

        final FaqItem mItem = (FaqItem) mData.get(position);

        // In view type 2 the item does not span all columns
        if (layoutType == 2) {
            StaggeredGridLayoutManager.LayoutParams layoutParams = (StaggeredGridLayoutManager.LayoutParams) holder.itemView.getLayoutParams();
            layoutParams.setFullSpan(false);
        }

        holder.tvQuestion.setText(mItem.getQuestion());


        // A non-empty answer is shown in black after the answer tag string and one space; an empty
        // one shows the no-answer string in pink instead.
        if (!mItem.getAnswer().isEmpty()) {
            holder.tvAnswer.setTextColor(context.getResources().getColor(android.R.color.black));
            holder.tvAnswer.setText(context.getResources().getString(R.string.user_question_answer_tag) +  " " + mItem.getAnswer());
        } else {
            holder.tvAnswer.setTextColor(context.getResources().getColor(R.color.pink));
            holder.tvAnswer.setText(context.getResources().getString(R.string.user_question_answer_null));
        }

        // A recycled row may have been left open: each bound row starts with its answer closed.
        holder.llAnswer.setVisibility(View.GONE);
        holder.ivExpandCollapseButton.setImageResource(R.drawable.expandarrow24);



        // Both listeners call the same toggle with this holder's views, and both are replaced on
        // each bind.
        holder.tvQuestion.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                onQuestionPressed(holder.llAnswer, holder.ivExpandCollapseButton);

            }
        });

        holder.ivExpandCollapseButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onQuestionPressed(holder.llAnswer, holder.ivExpandCollapseButton);
            }
        });




    }

    /**
     * Toggles by reading the panel's visibility: VISIBLE becomes GONE with the expand arrow, and
     * any other state, INVISIBLE included, becomes VISIBLE with the collapse arrow.
     */
    private static void onQuestionPressed(LinearLayout viewToShowHide, ImageView ivToChangeArrowDirection) {
       if (viewToShowHide.getVisibility() == View.VISIBLE) {
           viewToShowHide.setVisibility(View.GONE);
           ivToChangeArrowDirection.setImageResource(R.drawable.expandarrow24);
       } else {
           viewToShowHide.setVisibility(View.VISIBLE);
           ivToChangeArrowDirection.setImageResource(R.drawable.collapsearrow24);
       }
    }
}
