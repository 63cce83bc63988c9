/*
 * Shows the name screen for the mode held in the "player" extra. The second name field is hidden
 * unless the mode is "2". The start button checks that the shown fields are filled. It then sends
 * both names, the rounds, the mode and a starter code to Tam as one string array in the "tam"
 * extra.
 */
package com.torleza.tictactoevoice;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

public class single extends AppCompatActivity {

    public String gameMode;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_names);

        // "2" is two players; modes 1, 3 and 4 play against the computer.
        gameMode = getIntent().getStringExtra("player");
        // The "player" extra must be present, because getStringExtra returns null without it and
        // equals would then throw.
        final boolean twoPlayers = gameMode.equals("2");

        final EditText playerOne = findViewById(R.id.playerOneName);
        final EditText playerTwo = findViewById(R.id.playerTwoName);
        final EditText rounds = findViewById(R.id.rounds);
        if (!twoPlayers) {
            playerTwo.setVisibility(View.GONE);
        }

        Button start = findViewById(R.id.startButton);
        start.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String name1 = playerOne.getText().toString();
                // In computer modes the hidden field is never read, so text left in it cannot
                // block or change the start.
                String name2 = twoPlayers ? playerTwo.getText().toString() : "Computer";
                String totalRounds = rounds.getText().toString();
                // Only emptiness is checked; the rounds text is passed on exactly as typed.
                if (name1.isEmpty() || name2.isEmpty() || totalRounds.isEmpty()) {
                    Toast.makeText(single.this, "Please fill in every field", Toast.LENGTH_SHORT).show();
                    return;
                }
                // Starter "1" lets the computer open odd rounds; "3" leaves every move to the
                // two players.
                Intent tam = new Intent(single.this, Tam.class);
                // The array order is name one, name two, rounds, mode, starter. For example, mode
                // "3" with the first name "Ann" gives {"Ann", "Computer", "3", "3", "1"}.
                tam.putExtra("tam", new String[]{name1, name2, totalRounds, gameMode, twoPlayers ? "3" : "1"});
                startActivity(tam);
            }
        });
    }
}
