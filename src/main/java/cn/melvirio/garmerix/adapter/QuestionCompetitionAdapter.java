/*
 * Shows competition questions as rows of title plus a fixed-height nested list of choices, decoded
 * with Gson from each question's options string. An int type selects the tap behaviour: 1 picks
 * one answer, 2 toggles several. Every pick calls onItemNext.IsNext, and clearing a multi-choice
 * calls remove. The picked keys gather in listAnswer for getKeyAnswer. The highlight position, the
 * toggle map and the answer list live on the outer adapter. They are reset whenever a nested
 * adapter is constructed, so only the latest bound question's choices are tracked.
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
import cn.melvirio.garmerix.entity.options;
import cn.melvirio.garmerix.fragment.event.CompetitionAnswers;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

public class QuestionCompetitionAdapter extends BaseQuickAdapter<CompetitionAnswers.DataBean.QuestionsBean,BaseViewHolder> {
    private Activity activity;
    private RecyclerView ryItem;
    private List<String> datas=new ArrayList<>();//记录
    /**
     * Forced to true before each IsNext call; setNext is the only way to reset it.
     */
    private boolean isNext=false;
    private onItemNext next;
    /**
     * Position of the most recently picked choice row, -1 meaning none; with type 1 the old row at
     * this position is rebound to lose its red colour.
     */
    private int index_position=-1;
    private LinearLayoutManager layout;
    /**
     * Keyed by choice row position: a missing entry means untouched, true means currently picked,
     * false means picked and then cleared.
     */
    @SuppressLint("UseSparseArrays")
    private HashMap<Integer,Boolean> sureItem=new HashMap<>();
    /**
     * Holds picked keys; it only exists after a nested adapter is created or setClearAnswer is
     * called.
     */
    private List<String> listAnswer;
    /**
     * Only 1 and 2 have effect; the default 0 or any other value leaves choice taps inert.
     */
    private int type;

    public QuestionCompetitionAdapter(Activity activity, @Nullable List<CompetitionAnswers.DataBean.QuestionsBean> data, onItemNext next) {
        super(R.layout.question_item, data);
        this.activity=activity;
        this.next=next;
    }

    @Override
    protected void convert(BaseViewHolder holder, CompetitionAnswers.DataBean.QuestionsBean questionEvent) {
        // Reassigned on every bind, so these fields refer only to the last row bound.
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
        // A TypeToken supplies the full generic type List<options>, which a Class object cannot
        // express.
        Type listType =new TypeToken<List<options>>(){}.getType();
        Gson gson=new Gson();
        List<options> op=gson.fromJson(option,listType);
        ryItem.setLayoutManager(layout);
        // The question's adapter position is captured here and passed back with every IsNext and
        // remove call.
        ryItem.setAdapter(new QuestionCompetitionAdapter.ItemAdapter(op,holder.getAdapterPosition()));
    }

    private class ItemAdapter extends BaseQuickAdapter<options,BaseViewHolder>{
        private int position;

        /**
         * Creating this clears the shared answer list, highlight index and toggle map, so any
         * rebind of a question row loses earlier picks.
         */
        public ItemAdapter(@Nullable List<options> data, int index) {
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
            // Every bind starts grey, which is how notifyItemChanged removes a stale highlight.
            item.setTextColor(Color.parseColor("#666666"));
            item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    //保存当前选中位置
                    if (type==1){
                        // A repeat tap on the current pick is ignored. Example: moving from row 1
                        // to row 3 rebinds row 1 (greying it), reds row 3, and leaves listAnswer
                        // holding only row 3's key.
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
                    }else if (type==2){
                        // The state moves untouched to picked, picked to cleared, and cleared to
                        // picked again; only the clearing step calls remove. The later null test
                        // uses the value fetched before the put, so a first tap is not also
                        // undone.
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
                                // Removes the first element equal to this key, not an index.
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

    public void setType(int type){
        this.type=type;
    }

    /**
     * Sorting happens in place on the same list the adapter keeps editing; picks D then B return
     * [B, D].
     */
    public List<String> getKeyAnswer() {
        if (listAnswer.size() > 0) {
            Collections.sort(listAnswer);
        }
        Log.i(TAG,"getKeyAnswer: "+listAnswer);
        return listAnswer;
    }

    /**
     * A fresh list is assigned, so any list handed out earlier is left as it was.
     */
    public void setClearAnswer(){
        listAnswer=new ArrayList<>();
    }


    /**
     * IsNext reports each pick with its value, key and question position; remove reports a cleared
     * multi-choice pick.
     */
    public interface onItemNext{
        void IsNext(boolean b,AnswerEvent  data,int position);
        void remove(AnswerEvent  data,int position);
    }
}
