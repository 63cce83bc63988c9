/*
 * Runs a multi-round tic-tac-toe match on one screen, where a cell is claimed by tapping its image
 * or by speaking its number, and where modes 1, 3 and 4 let the code answer the moves of mark 0
 * with moves for mark 1. Taps, speech and computer moves all go through playerTap or playCell,
 * which write the board array, draw the mark, scan the eight win lines and hand a finished round
 * to afterMove. afterMove updates the two score labels, clears the board, opens the trophy screen
 * after the last round and sets up whoever opens the next round. The computer's choice rests on
 * state these methods keep in step: aiState, lastTap, lastCell and oppositeCorner, plus round and
 * startingPlayer to tell whether the computer opened the current round.
 */
package com.torleza.tictactoevoice;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.speech.RecognizerIntent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.Random;

public class MainActivity extends AppCompatActivity {

    /**
     * Filled in onCreate from the "key" string array and passed on unchanged to the trophy screen.
     */
    public String player1Name;
    public String player2Name;
    public String totalRoundsText;
    /**
     * Selects the image set and turn texts: "1" and "2" pick two named sets, and any other number
     * X and O. It is read with Integer.parseInt wherever it is used, so it must be numeric text.
     */
    public String player1Mark;
    /**
     * In modes "1", "3" and "4" the code plays mark 1 itself. Modes "3" and "4" change some of
     * chooseComputerMove's replies.
     */
    public String gameMode;
    /**
     * With "1" the code opens odd rounds with mark 1, and with "2" it opens even rounds. With "3"
     * it never opens, so mark 0 starts each round in computer modes.
     */
    public String startingPlayer;
    public int totalRounds;
    /**
     * Mark the next move places, 0 or 1, flipped after each placement. Mark 0 is drawn with
     * markType 1 and scores on textView9.
     */
    public int currentMark;

    /**
     * Cached in onCreate only; afterMove and the win scans look the same views up by id again.
     */
    public TextView player1Label;
    public TextView player2Label;
    public TextView roundLabel;
    public TextView score1Label;
    public TextView score2Label;
    public Button playButton;

    /**
     * Loaded in onCreate and reloaded after each close. Showing it comes between a press of
     * playButton and the draw that afterMove(3) scores.
     */
    public InterstitialAd interstitialAd;
    // True while the interstitial covers the screen, from show() until onAdClosed().
    public boolean adShowing;

    /**
     * Cleared when a line is completed; a move made while it is false only resets the board.
     */
    public boolean boardActive = true;
    /**
     * Cell states in row-major order, index 0 top-left to 8 bottom-right. 2 is empty and 0 and 1
     * are the two marks; the win scan excludes lines of 2.
     */
    public int[] board = {2,2,2,2,2,2,2,2,2};
    /**
     * Indexed by cell: each entry lists the pairs of other cells that share a line with it. Filled
     * in onCreate and read by findCompletingCell.
     */
    public ArrayList<List<List<Integer>>> cellLines = new ArrayList<>();
    /**
     * 1-based and incremented by afterMove. Its parity decides who opens and which mark resetBoard
     * sets.
     */
    public int round = 1;

    /**
     * Shows the badge layout as a dialog with only the help card visible. Back dismisses it but a
     * touch outside does not. button13 closes it and button12 opens the instructions page through
     * ACTION_VIEW.
     */
    public void clickhere(View view) {
        // Build an AlertDialog
        AlertDialog.Builder badge = new AlertDialog.Builder(this);
        // Inflate a custom view using layout inflater
        View view_badge = getLayoutInflater().inflate(R.layout.badge,null);

        // Find the widgets in the inflated layout
        final CardView scr_card = view_badge.findViewById(R.id.scorebordcardview);
        final CardView cel_card = view_badge.findViewById(R.id.needhelp);
        final CardView help_card = view_badge.findViewById(R.id.clickhere);

        // Show only the help card
        help_card.setVisibility(View.VISIBLE);
        cel_card.setVisibility(View.GONE);
        scr_card.setVisibility(View.GONE);

        badge.setView(view_badge);

        final AlertDialog dialog = badge.create();
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(true);

        Button close = view_badge.findViewById(R.id.button13);
        // Set a click listener for popup's button widget
        close.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                // Dismiss the popup window
                dialog.dismiss();
            }
        });
        Button help = view_badge.findViewById(R.id.button12);
        // Set a click listener for popup's button widget
        help.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                // Open the instructions page
                Intent helpIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://help.example/instructions"));
                // Leaving for the page stops this activity, and onStop then finishes it because no
                // ad is showing.
                startActivity(helpIntent);
            }
        });

        dialog.show();
    }

    /**
     * Index triples into board, scanned after each placement: three rows, three columns and two
     * diagonals.
     */
    public int[][] winLines = {
            {0, 1, 2}, {3, 4, 5}, {6, 7, 8}, //Rows
            {0, 3, 6}, {1, 4, 7}, {2, 5, 8}, //Columns
            {0, 4, 8}, {2, 4, 6} //Cross
    };

    /**
     * Sorts arr in place because binarySearch needs ascending input, so the caller's array is
     * reordered. edges becomes 1, 3, 5, 7 after its first check, which leaves the odds of the
     * random picks unchanged; corners is already ascending.
     */
    public static boolean contains(int[] arr, int key) {
        Arrays.sort(arr);
        // A missing key gives a negative insertion point; for example, 4 in corners {0, 2, 6, 8}
        // gives -3.
        int index = Arrays.binarySearch(arr,key);
        if(index >= 0) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Pools for random picks. Each pick loop below redraws until it lands on a cell whose board
     * value is 2.
     */
    public int[] allCells = {0, 1, 2, 3, 4, 5, 6, 7, 8};
    public int[] corners = {0, 2, 6, 8};
    public int[] edges = {1, 5, 3, 7};
    /**
     * The computer's most recent 0-based cell. The pick loops also write each rejected draw here,
     * but the callers of chooseComputerMove overwrite it with the returned cell.
     */
    public int lastCell;
    /**
     * 0-based cell of the mark-0 move that led to the current computer reply.
     */
    public int lastTap;
    /**
     * Cell mirrored through the centre from the computer's opening corner, or from the opponent's
     * first cell when the computer replies. It is 4 when that first cell is the centre.
     */
    public int oppositeCorner;
    /**
     * Counts the computer's decisions in a round. It is set to 1 when the computer opens and to 0
     * otherwise, and it is incremented before each chooseComputerMove call, so its value picks the
     * step of the plan.
     */
    public int aiState = 0;

    // returns 15 when no empty cell completes a line of ourPlayer
    public final int findCompletingCell(int ourPlayer) {
        // Scans empty cells in index order and returns the first for which some pair in cellLines
        // holds two ourPlayer marks. With 1 this finds a winning cell, and with 0 a cell that
        // blocks mark 0. For example, mark 0 on cells 0 and 4 yields 8 through its pair (4, 0),
        // since no earlier empty cell has a matching pair.
        for(int i=0;i<9;i++) {
            if(board[i] == 2) {
                for(List<Integer> line: cellLines.get(i)) {
                    int first = line.get(0), second = line.get(1);
                    if(board[first] == ourPlayer && board[second] == ourPlayer) {
                        return i;
                    }
                }
            }
        }
        // 15 lies outside 0 to 8, so callers can tell it from a real cell.
        return 15;
    }

    // returns 15 when the computer makes no move
    public final int chooseComputerMove() {
        // Returns a 0-based cell for mark 1. The first test asks whether the computer opened this
        // round (an odd round with startingPlayer "1", or an even one with "2"), and aiState then
        // selects the step. If no step returns, the tail picks a random empty cell.
        int selectedCell;
        if((round % 2 != 0 && startingPlayer.equals("1")) || round % 2 == 0 && startingPlayer.equals("2")) {
            if(aiState == 2) {
                // The opponent answered the opening corner with an edge. Modes other than 3 and 4
                // take the centre. Modes 3 and 4 take another empty corner, but not the one across
                // from the opening.
                if(contains(edges,lastTap)) {
                    if(!gameMode.equals("3") && !gameMode.equals("4")) {
                        return 4;
                    }
                    do {
                        selectedCell = corners[new Random().nextInt(corners.length)];
                        lastCell = selectedCell;
                    } while(selectedCell == oppositeCorner || board[selectedCell] != 2);
                    return selectedCell;
                }
                // The opponent took the corner across from the opening, for example opening 0 and
                // reply 8, so the computer takes a random empty corner.
                if((lastTap == 0 && lastCell == 8) || (lastTap == 8 && lastCell == 0) || (lastCell == 6 && lastTap == 2) || (lastTap == 6 && lastCell == 2)) {
                    do {
                        selectedCell = corners[new Random().nextInt(corners.length)];
                        lastCell = selectedCell;
                    } while(board[selectedCell] != 2);
                    return selectedCell;
                }
                // The opponent took the centre, so the computer answers with the corner across
                // from its opening; opening 2 gives 6.
                if(lastTap == 4) {
                    if(lastCell == 0) {
                        return 8;
                    } else if(lastCell == 2) {
                        return 6;
                    } else if(lastCell == 6) {
                        return 2;
                    } else {
                        return 0;
                    }
                }
                // The remaining case is an adjacent corner, which again gets the corner across
                // from the opening.
                if(lastCell == 0) {
                    return 8;
                } else if(lastCell == 2) {
                    return 6;
                } else if(lastCell == 6) {
                    return 2;
                } else {
                    return 0;
                }
            }else if(aiState == 3) {
                // From the third decision on, the computer completes its own line if it can, then
                // blocks mark 0, then falls back to a random empty corner in each branch below.
                int cellToTry = findCompletingCell(1);
                if(cellToTry != 15) {
                    return cellToTry;
                }
                cellToTry = findCompletingCell(0);
                if(cellToTry != 15) {
                    return cellToTry;
                }
                if(lastCell == oppositeCorner) {
                    if(contains(corners,lastTap)) {
                        do {
                            selectedCell = corners[new Random().nextInt(corners.length)];
                            lastCell = selectedCell;
                        } while(board[selectedCell] != 2);
                        return selectedCell;
                    } else {
                        do {
                            selectedCell = corners[new Random().nextInt(corners.length)];
                            lastCell = selectedCell;
                        } while(board[selectedCell] != 2);
                        return selectedCell;
                    }
                } else if(lastCell == 4) {
                    do {
                        selectedCell = corners[new Random().nextInt(corners.length)];
                        lastCell = selectedCell;
                    } while(board[selectedCell] != 2);
                    return selectedCell;
                } else {
                    do {
                        selectedCell = corners[new Random().nextInt(corners.length)];
                        lastCell = selectedCell;
                    } while(board[selectedCell] != 2);
                    return selectedCell;
                }
            } else if(aiState == 4) {
                // Same order of win, then block; after that, any random empty cell.
                int cellToTry = findCompletingCell(1);
                if(cellToTry != 15) {
                    return cellToTry;
                }
                cellToTry = findCompletingCell(0);
                if(cellToTry != 15) {
                    return cellToTry;
                }
                do {
                    selectedCell = allCells[new Random().nextInt(allCells.length)];
                    lastCell = selectedCell;
                } while(board[selectedCell] != 2);
                return selectedCell;
            } else if(aiState == 5) {
                // When the computer opened, this is its fifth move, which fills the last empty
                // cell.
                int cellToTry = findCompletingCell(1);
                if(cellToTry != 15) {
                    return cellToTry;
                }
                cellToTry = findCompletingCell(0);
                if(cellToTry != 15) {
                    return cellToTry;
                }
                do {
                    selectedCell = allCells[new Random().nextInt(allCells.length)];
                    lastCell = selectedCell;
                } while(board[selectedCell] != 2);
                return selectedCell;
            }
        } else {
            // Reply branch: at aiState 1 the computer makes its first move after mark 0 opened.
            if(aiState == 1) {
                // The opponent took the centre, so the computer answers with a random empty
                // corner.
                if(lastTap == 4) {
                    // The center is its own mirror.
                    oppositeCorner = 4;
                    do {
                        selectedCell = corners[new Random().nextInt(corners.length)];
                        lastCell = selectedCell;
                    } while(board[selectedCell] != 2);
                    return selectedCell;
                }
                // Records the cell mirrored through the centre, which equals 8 minus lastTap (1
                // gives 7, 8 gives 0), and then takes the centre.
                if(lastTap == 0) {
                    oppositeCorner = 8;
                } else if(lastTap == 1) {
                    oppositeCorner = 7;
                } else if(lastTap == 2) {
                    oppositeCorner = 6;
                } else if(lastTap == 3) {
                    oppositeCorner = 5;
                } else if(lastTap == 5) {
                    oppositeCorner = 3;
                } else if(lastTap == 7) {
                    oppositeCorner = 1;
                } else if(lastTap == 6) {
                    oppositeCorner = 2;
                } else {
                    oppositeCorner = 0;
                }
                return 4;
            } else if(aiState == 2) {
                // Second reply: first block any line mark 0 could complete.
                int cellToTry = findCompletingCell(0);
                if(cellToTry != 15) {
                    return cellToTry;
                }
                // The opponent's second cell mirrors its first through the centre. Mode 4 then
                // takes an empty edge and other modes an empty corner.
                if(oppositeCorner == lastTap) {
                    if(gameMode.equals("4")) {
                        do {
                            selectedCell = edges[new Random().nextInt(edges.length)];
                            lastCell = selectedCell;
                        } while(board[selectedCell] != 2);
                        return selectedCell;
                    }
                    do {
                        selectedCell = corners[new Random().nextInt(corners.length)];
                        lastCell = selectedCell;
                    } while(board[selectedCell] != 2);
                    return selectedCell;
                }
                // The opponent's first cell was a corner, so the computer takes an empty corner
                // other than its mirror.
                if(contains(corners,oppositeCorner)) {
                    do {
                        selectedCell = corners[new Random().nextInt(corners.length)];
                        lastCell = selectedCell;
                    } while(selectedCell == oppositeCorner || board[selectedCell] != 2);
                    return selectedCell;
                }
                // The first cell was the centre or an edge, so any empty corner will do.
                do {
                    selectedCell = corners[new Random().nextInt(corners.length)];
                    lastCell = selectedCell;
                } while(board[selectedCell] != 2);
                return selectedCell;
            } else if(aiState == 3 || aiState == 4) {
                // Later replies go win, then block, then random empty cell. findCompletingCell(0)
                // runs twice on the same board and gives the same cell both times.
                int cellToTry = findCompletingCell(1);
                if(cellToTry != 15) {
                    return cellToTry;
                }
                if(findCompletingCell(0) != 15) {
                    cellToTry = findCompletingCell(0);
                } else {
                    do {
                        selectedCell = allCells[new Random().nextInt(allCells.length)];
                        lastCell = selectedCell;
                    } while(board[selectedCell] != 2);
                    return selectedCell;
                }
                return cellToTry;
            } else if(aiState == 5) {
                // With mark 0 opening, its fifth move fills the board, so 15 tells the caller to
                // place nothing.
                return 15;
            }
        }
        // Reached when no branch above returns, for example an aiState value that no branch
        // handles.
        do {
            selectedCell = allCells[new Random().nextInt(allCells.length)];
            lastCell = selectedCell;
        } while(board[selectedCell] != 2);
        return selectedCell;
    }

    /**
     * Draws on 1-based cell: 1 to 8 map to imageView0 to imageView7, and any other value maps to
     * imageView8. Callers pass player1Mark as playerName, which picks the image pair, and markType
     * 1 means mark 0 while 2 means mark 1.
     */
    public final void drawMark(int cell, String playerName, int markType) {
        ImageView img;
        switch (cell) {
            case 1:
                img = findViewById(R.id.imageView0);
                break;
            case 2:
                img = findViewById(R.id.imageView1);
                break;
            case 3:
                img = findViewById(R.id.imageView2);
                break;
            case 4:
                img = findViewById(R.id.imageView3);
                break;
            case 5:
                img = findViewById(R.id.imageView4);
                break;
            case 6:
                img = findViewById(R.id.imageView5);
                break;
            case 7:
                img = findViewById(R.id.imageView6);
                break;
            case 8:
                img = findViewById(R.id.imageView7);
                break;
            default:
                img = findViewById(R.id.imageView8);
                break;
        }
        // The image is moved 1000 pixels up before the animation, so it slides down into place
        // over 300 ms.
        img.setTranslationY(-1000f);
        img.animate().translationYBy(1000f).setDuration(300);
        if(markType == 1) {
            if(Integer.parseInt(playerName) == 1) {
                img.setImageResource(R.drawable.trump);
            } else if(Integer.parseInt(playerName) == 2) {
                img.setImageResource(R.drawable.ram_icon);
            } else {
                img.setImageResource(R.drawable.x);
            }
        } else {
            if(Integer.parseInt(playerName) == 1) {
                img.setImageResource(R.drawable.panda);
            } else if(Integer.parseInt(playerName) == 2) {
                img.setImageResource(R.drawable.ravan);
            } else {
                img.setImageResource(R.drawable.o);
            }
        }
    }

    /**
     * Starts Trophy with the result array under extra "win". Starting it stops this activity, and
     * onStop then finishes it.
     */
    public void openTrophy(String win[]) {
        Intent intent = new Intent(this, Trophy.class);
        intent.putExtra("win", win);
        startActivity(intent);
    }

    /**
     * Ends a round. State 3 is a draw worth one point to each score, while a win has already added
     * two points in the caller. The method then clears the board, opens the trophy screen after
     * the last round, advances round and sets up the next opener.
     */
    public void afterMove(int state) {
        int score1, score2;
        if(state == 3) {
            TextView t = findViewById(R.id.textView9);
            String scoreText = t.getText().toString();
            int score = Integer.parseInt(scoreText);
            score++;
            scoreText = Integer.toString(score);
            t.setText(scoreText);
            t = findViewById(R.id.textView10);
            scoreText = t.getText().toString();
            score = Integer.parseInt(scoreText);
            score++;
            scoreText = Integer.toString(score);
            t.setText(scoreText);
        }
        resetBoard();
        // After the final round, the trophy array puts the leader's name first, with code "1" when
        // player 1 leads, "2" on a tie, and "0" when player 2 leads, with the names swapped. For
        // example, scores 4 and 3 give code "1".
        if(round == totalRounds) {
            TextView txt1 = findViewById(R.id.textView9);
            score1 = Integer.parseInt(txt1.getText().toString());
            txt1 = findViewById(R.id.textView10);
            score2 = Integer.parseInt(txt1.getText().toString());
            if(score1 > score2) {
                openTrophy(new String[]{player1Name, player2Name, totalRoundsText, "1", player1Mark, gameMode, startingPlayer});
            } else if(score1 == score2) {
                openTrophy(new String[]{player1Name, player2Name, totalRoundsText, "2", player1Mark, gameMode, startingPlayer});
            } else {
                openTrophy(new String[]{player2Name, player1Name, totalRoundsText, "0", player1Mark, gameMode, startingPlayer});
            }
        }
        // round and its label advance even after the trophy screen has been started.
        round++;
        TextView rnd = findViewById(R.id.textView6);
        rnd.setText("Round-" + round);
        TextView stat;
        // Covers even rounds with startingPlayer "1" and each later round with "3". Computer modes
        // force currentMark to 0 so the player opens. Two-player modes keep the mark resetBoard
        // chose and show the mark-1 turn text.
        if((round % 2 == 0 && startingPlayer.equals("1")) || startingPlayer.equals("3")) {
            aiState = 0;
            stat = findViewById(R.id.status);
            if(Integer.parseInt(gameMode) == 1 || gameMode.equals("3") || gameMode.equals("4")) {
                currentMark = 0;
                if(Integer.parseInt(player1Mark) == 1) {
                    stat.setText(R.string.trum_turn);
                } else if(Integer.parseInt(player1Mark) == 2) {
                    stat.setText(R.string.ram_turn);
                } else {
                    stat.setText(R.string.x_turn);
                }
                return;
            }
            if(Integer.parseInt(player1Mark) == 1) {
                stat.setText(R.string.panda_turn);
            } else if(Integer.parseInt(player1Mark) == 2) {
                stat.setText(R.string.ravan_turn);
            }else {
                stat.setText(R.string.o_turn);
            }
        } else if((round % 2 != 0 && startingPlayer.equals("2")) ) {
            aiState = 0;
            stat = findViewById(R.id.status);
            if(Integer.parseInt(gameMode) == 1 || gameMode.equals("3") || gameMode.equals("4")) {
                currentMark = 0;
                if(Integer.parseInt(player1Mark) == 1) {
                    stat.setText(R.string.trum_turn);
                } else if(Integer.parseInt(player1Mark) == 2) {
                    stat.setText(R.string.ram_turn);
                } else {
                    stat.setText(R.string.x_turn);
                }
            }
        } else {
            // Remaining cases, such as odd rounds with "1" or even rounds with "2", whatever
            // gameMode is: the code opens with mark 1 on a random corner. It stores the corner
            // across from it for chooseComputerMove's opening branch, so corner 2 gives 6 and
            // corner 6 gives 2.
            aiState = 1;
            int cell = corners[new Random().nextInt(corners.length)];
            lastCell = cell;
            if(cell == 0) {
                oppositeCorner = 8;
            } else if(cell == 8) {
                oppositeCorner = 0;
            } else if(cell == 2) {
                oppositeCorner = 6;
            } else {
                oppositeCorner = 2;
            }
            stat = findViewById(R.id.status);
            currentMark = 1;
            // playCell takes a 1-based cell. Placing mark 1 flips currentMark to 0, so no computer
            // reply follows.
            playCell(lastCell + 1);
            if(Integer.parseInt(player1Mark) == 1) {
                stat.setText(R.string.trum_turn);
            } else if(Integer.parseInt(player1Mark) == 2) {
                stat.setText(R.string.ram_turn);
            } else {
                stat.setText(R.string.x_turn);
            }
        }
    }

    /**
     * Places currentMark on a 1-based cell and is used by speech input, computer replies and
     * opening moves. On an occupied cell the board is unchanged, but the win scan and reply check
     * below still run.
     */
    public void playCell(int cell) {
        int winner;
        if(!boardActive) {
            resetBoard();
        } else if(board[cell - 1] == 2) {
            // The board is written before drawing, and currentMark flips so the next move places
            // the other mark.
            board[cell - 1] = currentMark;
            if (currentMark == 0) {
                drawMark(cell, player1Mark, 1);
                currentMark = 1;
                TextView stat = findViewById(R.id.status);
                if(Integer.parseInt(player1Mark) == 1) {
                    stat.setText(R.string.panda_turn);
                } else if(Integer.parseInt(player1Mark) == 2) {
                    stat.setText(R.string.ravan_turn);
                } else {
                    stat.setText(R.string.o_turn);
                }
            } else {
                drawMark(cell, player1Mark, 2);
                currentMark = 0;
                TextView stat = findViewById(R.id.status);
                if(Integer.parseInt(player1Mark) == 1) {
                    stat.setText(R.string.trum_turn);
                } else if(Integer.parseInt(player1Mark) == 2) {
                    stat.setText(R.string.ram_turn);
                } else {
                    stat.setText(R.string.x_turn);
                }
            }
        }
        // Scans the win lines in order. winner goes back to 0 for each incomplete line, and the
        // first complete line adds two points to textView9 for mark 0 or textView10 for mark 1,
        // then ends the scan through afterMove.
        for(int[] winLine: winLines) {
            if(board[winLine[0]] == board[winLine[1]] && board[winLine[1]] == board[winLine[2]] && board[winLine[0]] != 2) {
                boardActive = false;
                if(board[winLine[0]] == 0) {
                    winner = 1;
                    TextView stat = findViewById(R.id.status);
                    stat.setText("X has won");
                } else {
                    winner = 2;
                    TextView stat = findViewById(R.id.status);
                    stat.setText("Y has won");
                }
            } else {
                winner = 0;
            }
            if(winner == 1) {
                TextView t = findViewById(R.id.textView9);
                String scoreText = t.getText().toString();
                int score = Integer.parseInt(scoreText);
                score += 2;
                scoreText = Integer.toString(score);
                t.setText(scoreText);
            } else if(winner == 2) {
                TextView t = findViewById(R.id.textView10);
                String scoreText = t.getText().toString();
                int score = Integer.parseInt(scoreText);
                score += 2;
                scoreText = Integer.toString(score);
                t.setText(scoreText);
            }
            if(winner > 0) {
                // afterMove resets the board and may already play the next round's opening move
                // through playCell.
                afterMove(winner);
                break;
            }
        }
        // In computer modes with mark 1 due, the computer replies: lastTap records this 0-based
        // move, aiState advances, and the chosen cell is played through playCell. That inner call
        // hands the turn back to mark 0, so the recursion stops there, and 15 ends the reply with
        // nothing placed.
        if((Integer.parseInt(gameMode) == 1 || gameMode.equals("3") || gameMode.equals("4")) && currentMark == 1) {
            int selectedCell;
            lastTap = cell - 1;
            aiState++;
            selectedCell = chooseComputerMove();
            lastCell = selectedCell;
            if(selectedCell == 15) {
                return;
            }
            playCell(selectedCell + 1);
        }
    }

    /**
     * Handles a tap on a cell image whose tag holds its 0-based index. It follows playCell but
     * sets the drawable on the tapped view directly.
     */
    public void playerTap(View view) {
        ImageView img = (ImageView) view;
        int tappedImage = Integer.parseInt(img.getTag().toString());
        int winner;

        if(!boardActive) {
            resetBoard();
        } else if(board[tappedImage] == 2) {
            board[tappedImage] = currentMark;
            // The image is lifted 1000 pixels before the new drawable is set, then slides back
            // over 300 ms at the end of this block.
            img.setTranslationY(-1000f);
            if (currentMark == 0) {
                if(Integer.parseInt(player1Mark) == 1) {
                    img.setImageResource(R.drawable.trump);
                } else if(Integer.parseInt(player1Mark) == 2) {
                    img.setImageResource(R.drawable.ram_icon);
                } else {
                    img.setImageResource(R.drawable.x);
                }
                currentMark = 1;
                TextView stat = findViewById(R.id.status);
                if(Integer.parseInt(player1Mark) == 1) {
                    stat.setText(R.string.panda_turn);
                } else if(Integer.parseInt(player1Mark) == 2) {
                    stat.setText(R.string.ravan_turn);
                } else {
                    stat.setText(R.string.o_turn);
                }
            } else {
                if(Integer.parseInt(player1Mark) == 1) {
                    img.setImageResource(R.drawable.panda);
                } else if(Integer.parseInt(player1Mark) == 2) {
                    img.setImageResource(R.drawable.ravan);
                } else {
                    img.setImageResource(R.drawable.o);
                }
                currentMark = 0;
                TextView stat = findViewById(R.id.status);
                if(Integer.parseInt(player1Mark) == 1) {
                    stat.setText(R.string.trum_turn);
                } else if(Integer.parseInt(player1Mark) == 2) {
                    stat.setText(R.string.ram_turn);
                } else {
                    stat.setText(R.string.x_turn);
                }
            }
            img.animate().translationYBy(1000f).setDuration(300);
        }
        // Same win scan and scoring as in playCell: two points to the side whose mark completed a
        // line.
        for(int[] winLine: winLines) {
            if(board[winLine[0]] == board[winLine[1]] && board[winLine[1]] == board[winLine[2]] && board[winLine[0]] != 2) {
                boardActive = false;
                if(board[winLine[0]] == 0) {
                    winner = 1;
                    TextView stat = findViewById(R.id.status);
                    stat.setText("X has won");
                } else {
                    winner = 2;
                    TextView stat = findViewById(R.id.status);
                    stat.setText("Y has won");
                }
            } else {
                winner = 0;
            }
            if(winner == 1) {
                TextView t = findViewById(R.id.textView9);
                String scoreText = t.getText().toString();
                int score = Integer.parseInt(scoreText);
                score += 2;
                scoreText = Integer.toString(score);
                t.setText(scoreText);
            } else if(winner == 2) {
                TextView t = findViewById(R.id.textView10);
                String scoreText = t.getText().toString();
                int score = Integer.parseInt(scoreText);
                score += 2;
                scoreText = Integer.toString(score);
                t.setText(scoreText);
            }
            if(winner > 0) {
                afterMove(winner);
                break;
            }
        }
        // Computer reply as in playCell, with lastTap taken straight from the tag.
        if((Integer.parseInt(gameMode) == 1 || gameMode.equals("3") || gameMode.equals("4")) && currentMark == 1) {
            int selectedCell;
            lastTap = tappedImage;
            aiState++;
            selectedCell = chooseComputerMove();
            lastCell = selectedCell;
            if(selectedCell == 15) {
                return;
            }
            playCell(selectedCell + 1);
        }
    }

    /**
     * Empties all nine cells and images and re-enables play. currentMark follows the parity of
     * round before afterMove increments it, so mark 1 is set after round 1 and mark 0 after round
     * 2.
     */
    public void resetBoard() {
        if(round % 2 == 0) {
            currentMark = 0;
        } else {
            currentMark = 1;
        }
        boardActive = true;
        Arrays.fill(board, 2);

        ((ImageView)findViewById(R.id.imageView0)).setImageResource(0);
        ((ImageView)findViewById(R.id.imageView1)).setImageResource(0);
        ((ImageView)findViewById(R.id.imageView2)).setImageResource(0);
        ((ImageView)findViewById(R.id.imageView3)).setImageResource(0);
        ((ImageView)findViewById(R.id.imageView4)).setImageResource(0);
        ((ImageView)findViewById(R.id.imageView5)).setImageResource(0);
        ((ImageView)findViewById(R.id.imageView6)).setImageResource(0);
        ((ImageView)findViewById(R.id.imageView7)).setImageResource(0);
        ((ImageView)findViewById(R.id.imageView8)).setImageResource(0);
    }

    /**
     * Starts free-form speech recognition in the default locale with request code 10, which
     * onActivityResult handles. Without a recognizer it only shows a toast.
     */
    public void getSpeechInput(View view) {

        Intent intent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
        intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
        intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, Locale.getDefault());

        if (intent.resolveActivity(getPackageManager()) != null) {
            startActivityForResult(intent, 10);
        } else {
            Toast.makeText(this,"Your Device Don't Support Speech Input", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Handles only request code 10, and only a successful result that carries data.
        if(requestCode == 10) {
            if (resultCode == RESULT_OK && data != null) {
                ArrayList<String> result = data.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);

                // Whitespace is stripped from the top result, and matches() needs the whole string
                // to equal one of the accepted words, so "12" or "one" is rejected. "Tu" maps to
                // cell 2, and the digits 1 and 3 to 9 go to playCell as 1-based cells.
                if (result.get(0).replaceAll("\\s","").matches("1") || result.get(0).replaceAll("\\s","").matches("Tu") || result.get(0).replaceAll("\\s","").matches("3") || result.get(0).replaceAll("\\s","").matches("4") || result.get(0).replaceAll("\\s","").matches("5") || result.get(0).replaceAll("\\s","").matches("6") || result.get(0).replaceAll("\\s","").matches("7") || result.get(0).replaceAll("\\s","").matches("8") || result.get(0).replaceAll("\\s","").matches("9")) {
                    if (result.get(0).replaceAll("\\s","").matches("Tu")) {
                        playCell(2);
                    } else {
                        playCell(Integer.parseInt(result.get(0).replaceAll("\\s","")));
                    }
                    
                } else {
                    Toast.makeText(this, "Please read the instruction in Toolbar\nor Tap to Play", Toast.LENGTH_SHORT).show();
                }
            }
        }
    }

    /**
     * Sets up fullscreen, the ad and the cellLines table, then reads the match settings. In
     * computer modes with startingPlayer "1", it also plays the opening move on a random corner.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_main);

        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus status) {

            }
        });


        //ad
        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId("YOUR_AD_UNIT_ID");

        interstitialAd.loadAd(new AdRequest.Builder().build());

        // Each close of the interstitial clears adShowing, loads the next ad and scores the round
        // as a draw through afterMove(3).
        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                adShowing = false;
                interstitialAd.loadAd(new AdRequest.Builder().build());
                afterMove(3);
            }
        });

        // For each cell, the pairs of cells that complete a line with it
        cellLines.add(Arrays.asList(Arrays.asList(1,2),Arrays.asList(4,8),Arrays.asList(3,6)));
        // An edge cell has two pairs, its row and its column, while a corner also has a diagonal.
        cellLines.add(Arrays.asList(Arrays.asList(0,2),Arrays.asList(4,7)));
        cellLines.add(Arrays.asList(Arrays.asList(0,1),Arrays.asList(4,6),Arrays.asList(5,8)));
        cellLines.add(Arrays.asList(Arrays.asList(4,5),Arrays.asList(0,6)));
        // The centre is the only cell with four pairs: the middle row, the middle column and both
        // diagonals.
        cellLines.add(Arrays.asList(Arrays.asList(6,2),Arrays.asList(1,7),Arrays.asList(3,5),Arrays.asList(0,8)));
        cellLines.add(Arrays.asList(Arrays.asList(3,4),Arrays.asList(2,8)));
        cellLines.add(Arrays.asList(Arrays.asList(0,3),Arrays.asList(4,2),Arrays.asList(7,8)));
        cellLines.add(Arrays.asList(Arrays.asList(6,8),Arrays.asList(4,1)));
        cellLines.add(Arrays.asList(Arrays.asList(6,7),Arrays.asList(4,0),Arrays.asList(2,5)));

        player1Label = findViewById(R.id.textView2);
        player2Label = findViewById(R.id.textView7);
        roundLabel = findViewById(R.id.textView6);
        score1Label = findViewById(R.id.textView9);
        score2Label = findViewById(R.id.textView10);

        playButton = findViewById(R.id.button5);
        playButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Show the interstitial only when it has loaded
                // Without a loaded ad the round is scored as a draw at once.
                if(interstitialAd.isLoaded()) {
                    adShowing = true;
                    interstitialAd.show();
                } else {
                    afterMove(3);
                }
            }
        });

        // Order in "key": 0 player 1 name, 1 player 2 name, 2 round count, 3 mark set, 4 gameMode,
        // 5 startingPlayer. The round count must parse as an int.
        String mydata[] = getIntent().getStringArrayExtra("key");
        player1Name = mydata[0];
        player1Label.setText(player1Name);
        player2Name = mydata[1];
        player2Label.setText(player2Name);
        totalRoundsText = mydata[2];
        totalRounds = Integer.parseInt(totalRoundsText);
        roundLabel.setText("Round-" + round);
        score1Label.setText("0");
        score2Label.setText("0");
        player1Mark = mydata[3];
        gameMode = mydata[4];
        startingPlayer = mydata[5];
        // Round 1 with the computer opening: aiState 1 and the corner across from the opening set
        // up chooseComputerMove's opening branch for the player's first reply.
        if((gameMode.equals("1") || gameMode.equals("3") || gameMode.equals("4")) && startingPlayer.equals("1")) {
            currentMark = 1;
            aiState = 1;
            int cell = corners[new Random().nextInt(corners.length)];
            lastCell = cell;
            if(cell == 0) {
                oppositeCorner = 8;
            } else if(cell == 8) {
                oppositeCorner = 0;
            } else if(cell == 2) {
                oppositeCorner = 6;
            } else {
                oppositeCorner = 2;
            }
            // currentMark is 1 here, so this move places mark 1 and leaves the turn to mark 0.
            playCell(lastCell + 1);
        }
    }

    @Override
    public void onStop() {
        // The activity finishes whenever it stops, so the match state is not kept once the user
        // leaves the screen. Only its own interstitial keeps it, for the draw scored behind it.
        super.onStop();
        // adShowing is set just before show(), so the activity is still alive when onAdClosed
        // calls afterMove.
        if(!adShowing) {
            finish();
        }
    }
}
