package cn.com.zalrifen.utils.interfaces;

/**
 * Marks an activity whose progress dialog handles cancelling itself: BaseActivity closes it on
 * cancel (if isBeforeFinish allows), BaseFragment then does not finish it.
 */
public interface ProgressDisMissCannotFinishActivity {
}
