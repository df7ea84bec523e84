package de.lanteto.android.domain;

public class RatingTokenizer {

	public String status;
	
	public String errorText;
	public int errorCode;
	
	public int numRatings;
	public String quickSearchHash;
	public int entriesPerPage;
	
	 /** Current index in current string array of tokens. */
    public int currentTokenIdx;

	   
 
	/**
	 * Parse the status line and updates all status values
	 * 
	 * @param statusLine The status line
	 */
	public void parseStatusLine(String statusLine) {
		
		String[] tokens;

		// An empty line leaves all fields from the previous parse unchanged.
		if (statusLine.length() > 0) {
			tokens = statusLine.split("\\|");
	
			currentTokenIdx = 0;
			
			// Status
			status = getNextToken(tokens);
			// A missing code token comes back as "", which makes parseInt throw
			// NumberFormatException.
			if (status.compareTo("OK") != 0) {
				errorCode = Integer.parseInt(getNextToken(tokens));
				errorText = getNextToken(tokens);
			}
			else {
				// Skip two tokens
				currentTokenIdx += 2;
				
				// Get number of ratings
				numRatings = Integer.parseInt(getNextToken(tokens));
				
				// Skip not needed token
				currentTokenIdx += 1;
				
				quickSearchHash = getNextToken(tokens);
				
				entriesPerPage = Integer.parseInt(getNextToken(tokens));
			}
		}
	}

	/**
     * Returns the next token in the array of the currently set line of split tokens.
     * The token index counter is incremented automatically.
     * 
     * @param tokens The token array
     * @return The next token, or an empty string if no token is left.
     */
    public String getNextToken(String[] tokens) {
        String rVal;
        
        // Past the end this returns "" instead of throwing.
        if (tokens.length > currentTokenIdx) {
            rVal = tokens[currentTokenIdx];
            currentTokenIdx++;
        }
        else {
            rVal = "";
        }        
        return rVal;
    }
	
}
