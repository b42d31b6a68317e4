/*
 * Handles the quiz-list API reply. When the status is 200 and the session check also passes, it
 * replaces the presenter's list with the body, rewrites the local Realm copy and asks the
 * presenter to show the quizzes. Any other status, and any network failure, shows the same error
 * string instead.
 */
package mobi.telvonia.demo.controllers.quiz.list;

import io.realm.Realm;
import io.realm.RealmList;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import mobi.telvonia.demo.controllers.quiz.list.model.QuizItem;
import mobi.telvonia.demo.utils.SessionUtils;
import mobi.telvonia.thevoiceofhistory.R;

class QuizListCallback implements Callback<List<QuizItem>> {
    final QuizListView view;
    final QuizListPresenter presenter;

    QuizListCallback(QuizListPresenter presenter, QuizListView view) {
        this.presenter = presenter;
        this.view = view;
    }

    @Override
    public void onResponse(Call<List<QuizItem>> call, Response<List<QuizItem>> response) {
        if(response.code() == 200 && SessionUtils.checkResponse(response.code(), view.getContext())) {
            presenter.quizzes = response.body();

            // Store quizzes in a local database
            Realm realm = Realm.getDefaultInstance();
            // Deleting and inserting inside one transaction means the stored quiz set is replaced
            // as a whole, never left empty halfway.
            realm.beginTransaction();
            realm.where(QuizItem.class).findAll().deleteAllFromRealm();
            List<QuizItem> realmQuizList = new RealmList<>();
            realmQuizList.addAll(presenter.quizzes);
            realm.insert(realmQuizList);
            realm.commitTransaction();
            // Closing releases the instance obtained above and must follow the commit.
            realm.close();
            // Runs after close. It reads the body objects held by the presenter, not Realm-managed
            // copies, so it does not depend on the closed instance.
            presenter.showQuizzes();

        } else
            view.showError(view.getContext().getString(R.string.api_teapot_response));
    }

    @Override
    public void onFailure(Call<List<QuizItem>> call, Throwable t) {
        view.showError(view.getContext().getString(R.string.api_teapot_response));
    }
}
