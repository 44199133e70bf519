package evbevik.bookface.api;

/**
 * Vote and visit counters; every call answers with an int.
 */
public interface VoteApi {
    int getScore(int item);

    int voteFor(int book, int status);

    int recordVisit(int session, int cid, int book, int status);

    int countVotes(int status, int book);

}
