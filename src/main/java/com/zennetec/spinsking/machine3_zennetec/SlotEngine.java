/*
 * Runs the bookkeeping for a three-reel slot round: drawing reels, paying wins and feeding losses
 * into a pool. spin() gives priority to any 7 on the reels, and the count of sevens selects 5
 * times the bet, 10 times the bet, or the entire pool, which is then zeroed. If no 7 appears,
 * three equal values pay from 2 to 15 times the bet by value, and every other outcome subtracts
 * the bet and adds it to the pool. State enters through the setters, and the getters turn the
 * numbers into display strings.
 */
package com.zennetec.spinsking.machine3_zennetec;

/**
 * Credits, bet and pool are unchecked ints.
 */
public class SlotEngine {
    private int bet;
    private int pool;
    private int credits;
    private int lastWin = 0;
    private boolean won = false;
    private int[] reels = {1,1,1};

    /**
     * For example, bet 100 becomes 105 and credits drop by 5, then the next call sees 105 > 100,
     * sets bet to 5 and adds 100 credits.
     */
    public void cycleBet(){
        if(bet>100){
            bet = 5;
            credits +=100;
        }else {
            bet += 5;
            credits -=5;
        }

    }
    public String getBet(){
        return Integer.toString(bet);
    }
    public boolean isWon(){return won;}
    public String getPool(){
        return Integer.toString(pool);
    }
    public String getCredits(){
        return Integer.toString(credits);
    }
    /**
     * The value is offset by 5, so a reel drawn as 3 reads back as 8.
     */
    public int getReel(int i){return reels[i]+5;}
    public String getLastWin(){
        return Integer.toString(lastWin);
    }

    public int randomReel(){
        // Truncating a value in [1,8) gives integers 1 through 7, each with equal chance.
        double i = (Math.random()*7+1);
        return (int)i;
    }

    public void spin(){
        // lastWin is cleared first so a losing spin reports 0, while won is not cleared here.
        lastWin =0;

        for(int i = 0; i<reels.length;i++){
            reels[i] = randomReel();
        }
        if(reels[0]==7 ||reels[1]==7||reels[2]==7){
            won = true;
            int sevens = 0;
            for(int i = 0; i<reels.length;i++){
                if(reels[i]==7){
                    sevens++;
                }
            }

            // Three sevens pay whatever the pool holds, so a pool of 0 pays 0 and still counts as
            // a win.
            switch (sevens){
                case 1:
                    lastWin = bet * 5;
                    credits += lastWin;
                    break;
                case 2:
                    lastWin = bet*10;
                    credits = credits + lastWin;
                    break;
                case 3:
                    lastWin = pool;
                    credits += lastWin;
                    pool = 0;
            }


        }else if((reels[0] == reels[1]) && (reels[1] ==  reels[2])){
            won = true;
            switch (reels[0]){
                case 1:
                    lastWin = bet * 2;
                    credits += lastWin;
                    break;
                case 2:
                    lastWin = bet * 3;
                    credits += lastWin;
                    break;
                case 3:
                    lastWin = bet * 5;
                    credits += lastWin;
                    break;
                case 4:
                    lastWin = bet * 7;
                    credits += lastWin;
                    break;
                case 5:
                    lastWin = bet * 10;
                    credits+= lastWin;
                    break;
                case 6:
                    lastWin = bet * 15;
                    credits += lastWin;
                    break;
            }
        }else{
            // Only a losing spin changes the pool, so losses build up the amount a triple 7 pays.
            credits -=bet;
            pool +=bet;
        }

    }
    public void setBet(int i){
        bet = i;
    }
    public void setWon(boolean b){
        won = b;
    }
    public void setPool(int i){
        pool = i;
    }
    public void setCredits(int i){
        credits = i;
    }
}
