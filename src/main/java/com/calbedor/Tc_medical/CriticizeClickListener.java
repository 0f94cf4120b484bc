package com.calbedor.Tc_medical;

/**
 * Votes "踩" (evaluate 2) for the article on show, as PraiseClickListener votes "顶".
 */
final class CriticizeClickListener extends PraiseClickListener
{
    CriticizeClickListener(detailsActivity detailsactivity)
    {
        super(detailsactivity, 2);
    }
}
