package com.example.callerapplication.models;

import android.view.View;
import android.widget.TextView;

import com.example.callerapplication.interfaces.AlphabetCallbacks;

/**
 * Wires the A–Z index: the views are given in alphabet order, and a tap on one calls back with its
 * letter in lowercase, e.g. the third view gives "c".
 */
public class AlphabetListeners {

    AlphabetCallbacks alphabetCallbacks;
    TextView[] alphabets;

    public AlphabetListeners(AlphabetCallbacks alphabetCallbacks, TextView... alphabets) {
        this.alphabetCallbacks = alphabetCallbacks;
        this.alphabets = alphabets;
    }

    public void implementAlphabetFunctions() {
        for (int i = 0; i < alphabets.length; i++) {
            final String letter = String.valueOf((char) ('a' + i));
            alphabets[i].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    alphabetCallbacks.alphabetButtonCallback(letter);
                }
            });
        }
    }
}
