/*
 * Shell activity that shows an AnswerResultDetailFragment in R.id.frame and finishes when that
 * fragment calls DetailFragmentBack. It registers itself as the fragment's back callback before
 * loading it and supplies no presenter.
 */
package cn.melvirio.garmerix.activity;

import cn.melvirio.garmerix.R;
import cn.melvirio.garmerix.fragment.AnswerResultDetailFragment;

import com.garmeRix.baselibrary.base.BaseActivity;
import com.garmeRix.baselibrary.base.presenter.RxMvpPresenter;

public class AnswerCompetitionDetailsActivity extends BaseActivity implements AnswerResultDetailFragment.DetailFragmentBack {

	private AnswerResultDetailFragment answerDelitFragment;

	@Override
	protected int attachLayoutRes() {
		return R.layout.answer_layout;
	}

	@Override
	protected void initInjector() {

	}

	@Override
	protected void doDoes() {
		// Created once; a later doDoes reloads the same fragment instance.
		if (answerDelitFragment == null) {
			answerDelitFragment = new AnswerResultDetailFragment();
			answerDelitFragment.setBack(this);
		}
		loadFragment(R.id.frame, answerDelitFragment);

	}

	@Override
	protected RxMvpPresenter createPresenter() {
		return null;
	}

	@Override
	public void DetailFragmentBack() {
		finish();
	}
}
