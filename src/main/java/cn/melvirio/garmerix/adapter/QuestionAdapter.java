/*
 * Renders quiz questions, each row showing the question text above a nested, non-scrolling list of
 * choices parsed from the question's JSON options string. Tapping a choice either picks a single
 * answer (type "radio") or toggles it (type "checkbox"). Each pick is reported through
 * onItemNext.IsNext, and each checkbox deselection through remove. The chosen keys are collected
 * in listAnswer, which getKeyAnswer sorts and returns. Selection state is held on the outer
 * adapter and shared by every nested adapter. Building any nested adapter wipes that state, so it
 * only ever reflects the most recently bound question.
 */
package cn.melvirio.garmerix.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Color;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import cn.melvirio.garmerix.R;
import cn.melvirio.garmerix.entity.AnswerEvent;
import cn.melvirio.garmerix.entity.QuestionEvent;
import cn.melvirio.garmerix.entity.options;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

public class QuestionAdapter extends BaseQuickAdapter<QuestionEvent.DataBean,BaseViewHolder> {
    private Activity activity;
    private RecyclerView ryItem;
    private List<String> datas=new ArrayList<>();//记录
    /**
     * Set to true on every selection and passed straight into IsNext; setNext lets the caller put
     * it back.
     */
    private boolean isNext=false;
    private onItemNext next;
    /**
     * Adapter position of the last picked option row in the current nested list, or -1 when none
     * is picked; single-answer mode uses it to grey out the previous choice.
     */
    private int index_position=-1;
    private LinearLayoutManager layout;
    /**
     * Maps option row position to its checkbox state: no entry means never tapped, true means
     * selected, false means selected and then cleared.
     */
    @SuppressLint("UseSparseArrays")
    private HashMap<Integer,Boolean> sureItem=new HashMap<>();
    /**
     * Keys of the chosen options; null until an ItemAdapter has been built or setClearAnswer has
     * run.
     */
    private List<String> listAnswer;
    /**
     * Compared with "radio" and "checkbox"; any other value, including null, makes option taps do
     * nothing.
     */
    private String type;

    public QuestionAdapter(Activity activity, @Nullable List<QuestionEvent.DataBean> data,onItemNext next) {
        super(R.layout.question_item, data);
        this.activity=activity;
        this.next=next;
    }

    @Override
    protected void convert(BaseViewHolder holder, QuestionEvent.DataBean questionEvent) {
          // These fields are overwritten on each bind, so they only point at the views of the row
          // bound last.
          ryItem=holder.getView(R.id.recy_item);
          layout= new LinearLayoutManager(activity){
              @Override
              public boolean canScrollVertically() {
                  //禁止recycleview上下滑动
                  return false;
              }
          };
          holder.setText(R.id.tv_title,questionEvent.getQuestion());
          String option=questionEvent.getOptions();
          // The TypeToken is needed because Gson cannot take a generic List<options> as a plain
          // Class.
          Type listType =new TypeToken<List<options>>(){}.getType();
          Gson gson=new Gson();
          List<options> op=gson.fromJson(option,listType);
          ryItem.setLayoutManager(layout);
          // The nested adapter carries this question's adapter position, and every callback it
          // fires reports that position.
          ryItem.setAdapter(new ItemAdapter(op,holder.getAdapterPosition()));
    }

    private class ItemAdapter extends BaseQuickAdapter<options,BaseViewHolder>{
        private int position;

        /**
         * Because these shared fields are reset here, rebinding any question row (for example
         * after scrolling) drops every selection recorded so far.
         */
        public ItemAdapter(@Nullable List<options> data,int index) {
            super(R.layout.answer_item, data);
            this.position=index;
            listAnswer=new ArrayList<>();
            index_position=-1;
            sureItem.clear();
        }

        @Override
        protected void convert(BaseViewHolder holder, options option) {
            holder.setText(R.id.tv_item,option.getKey()+". "+option.getValue());
            TextView item=holder.getView(R.id.tv_item);
            // Colour is reset on every bind; the later highlight is undone simply by rebinding the
            // row.
            item.setTextColor(Color.parseColor("#666666"));
            item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    //保存当前选中位置
                   if ("radio".equals(type)){
                       // Tapping the choice already picked does nothing. Example: picking row 2
                       // after row 0 calls notifyItemChanged(0), whose rebind greys row 0. It then
                       // reds row 2 and replaces listAnswer with row 2's key.
                       if (index_position!=holder.getAdapterPosition()){
                           if (index_position!=-1){
                               notifyItemChanged(index_position);
                           }
                           isNext=true;
                           next.IsNext(isNext,new AnswerEvent(option.getValue(),option.getKey()),position);
                           item.setTextColor(Color.parseColor("#e42a1b"));
                           index_position=holder.getAdapterPosition();
                           listAnswer.clear();
                           listAnswer.add(option.getKey());
                       }
                   }else if ("checkbox".equals(type)){
                       // Checkbox cycle: null goes to true, true goes to false, false goes back to
                       // true. Only the true-to-false step calls remove. The second test reads b
                       // as fetched before the put, so a first tap does not fall through into
                       // deselection.
                       Boolean b=sureItem.get(holder.getAdapterPosition());
                       if (b==null){
                           isNext=true;
                           next.IsNext(isNext,new AnswerEvent(option.getValue(),option.getKey()),position);
                           item.setTextColor(Color.parseColor("#e42a1b"));
                           index_position=holder.getAdapterPosition();
                           sureItem.put(holder.getAdapterPosition(),true);
                           listAnswer.add(option.getKey());
                       }
                       if (b!=null){
                           if (b){
                               sureItem.put(holder.getAdapterPosition(),false);
                               item.setTextColor(Color.parseColor("#666666"));
                               //当前选中，则取消，则移除position
                               next.remove(new AnswerEvent(option.getValue(),option.getKey()),position);
                               listAnswer.remove(option.getKey());
                           }else {
                               isNext=true;
                               next.IsNext(isNext,new AnswerEvent(option.getValue(),option.getKey()),position);
                               item.setTextColor(Color.parseColor("#e42a1b"));
                               index_position=holder.getAdapterPosition();
                               sureItem.put(holder.getAdapterPosition(),true);
                               listAnswer.add(option.getKey());
                           }
                       }
                   }
                }
            });
        }
    }

    public void setIndex(int index){
        this.index_position=index;
    }

       public void setNext(boolean isNext){
        this.isNext=isNext;
       }

       public void setType(String type){
         this.type=type;
       }

         /**
          * Sorts in place and returns the live list, so later taps keep changing what the caller
          * holds; picking C then A gives [A, C].
          */
         public List<String> getKeyAnswer() {
             if (listAnswer.size() > 0) {
                 Collections.sort(listAnswer);
             }
             Log.i(TAG,"getKeyAnswer: "+listAnswer);
             return listAnswer;
         }

         /**
          * Replaces the list rather than clearing it, so a list already returned by getKeyAnswer
          * keeps its contents.
          */
         public void setClearAnswer(){
            listAnswer=new ArrayList<>();
         }


       /**
        * IsNext fires on each selection with the chosen option and its question's position; remove
        * fires only when a checkbox choice is cleared.
        */
       public interface onItemNext{
        void IsNext(boolean b,AnswerEvent  data,int position);
        void remove(AnswerEvent  data,int position);
       }
}
