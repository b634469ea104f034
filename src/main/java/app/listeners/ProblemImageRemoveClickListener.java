/*
 * Removes one attached image from the report-problem screen, deleting its row view and its uri at
 * the same position.
 */
package app.listeners;

import android.view.View;

import com.torvozo.myhealthchart.activities.ActivityReportProblem;

public class ProblemImageRemoveClickListener implements View.OnClickListener {
    private final ActivityReportProblem problem;
    private final View view;

    public ProblemImageRemoveClickListener(ActivityReportProblem problem, View view) {
        this.problem = problem;
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        try {
            // The view's position in the layout also indexes imageUris, so the two must stay in
            // the same order; an index of -1 throws and is caught.
            int index = this.problem.mLinearContent.indexOfChild(this.view);
            this.problem.imageUris.remove(index);
            this.problem.mLinearContent.removeViewAt(index);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
