/*
 * Click handler that dismisses the dialog and then calls onBackPressed on the report-problem
 * screen.
 */
package app.listeners;

import android.app.Dialog;
import android.view.View;

import com.torvozo.myhealthchart.activities.ActivityReportProblem;

public class ReportProblemDismissListener implements View.OnClickListener {
    private final Dialog dialog;
    private final ActivityReportProblem problem;

    public ReportProblemDismissListener(ActivityReportProblem problem, Dialog dialog) {
        this.problem = problem;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        this.dialog.dismiss();
        this.problem.onBackPressed();
    }
}
