"""Stand-in for the league's match data API ("HBL API", routes /api/synergy/app/...) and for the Datacore REST API
(routes /handball/o/{orgId}/...), which the match data SDK (ag/obraria/mobile/sdk/synergysports) calls, with their
token endpoints (POST /oauth/token, POST /v1/oauth2/rest/token: an unsigned JWT of an hour; Datacore answers 401
without a live one as Bearer token). Both answer the Datacore feed shape {data,
includes, links, meta} from the records of data/league/ (competitions, seasons, rounds, entities (teams), fixtures
(matches), playbyplay (match events), commentary, persons, roster, roles, venues, externalids, statistics; images/
served as /images/<file>); standings and match summaries are worked out from the fixtures and events. Served as
'league' (port 18081) and as 'datacore' (port 18082), both from data/league/ (or data/datacore/ when that exists)."""
import base64, json, os, secrets, time
from common import Backend, Reply, reply_json, not_found, page, parse_iso, iso


def ref(rtype, rid):
    return {'id': rid, 'resourceType': rtype}


FINISHED = ('FINISHED', 'CONFIRMED')


class League(Backend):
    name = 'league'

    def __init__(self, data_root, name='league'):
        self.name = name
        Backend.__init__(self, data_root)
        if not os.path.isdir(self.dir):
            self.dir = os.path.join(data_root, 'league')
        self.tokens = {}

    def rec(self, kind):
        return self.load(kind + '.json', [])

    # --- the feed envelope -------------------------------------------------------------------------------
    def feed(self, req, items, include_types=()):
        t0 = time.time()
        part, limit, offset = page(items, req)
        includes = {}
        wanted = set(req.csv('include')) | set(include_types)
        if wanted:
            pools = {'entities': 'entities', 'persons': 'persons', 'seasons': 'seasons', 'fixtures': 'fixtures',
                     'venues': 'venues', 'competitions': 'competitions'}
            ids = {'entities': 'entityId', 'persons': 'personId', 'seasons': 'seasonId', 'fixtures': 'fixtureId',
                   'venues': 'venueId', 'competitions': 'competitionId'}
            refs = set()
            def walk(o):
                if isinstance(o, dict):
                    if set(o) == {'id', 'resourceType'}:
                        refs.add((o['resourceType'], o['id']))
                    for v in o.values():
                        walk(v)
                elif isinstance(o, list):
                    for v in o:
                        walk(v)
            walk(part)
            for _ in range(2):  # the records' references, then those of the included records (a fixture's season)
                for rtype, rid in list(refs):
                    if rtype in wanted and rtype in pools:
                        obj = next((r for r in self.rec(pools[rtype]) if r.get(ids[rtype]) == rid), None)
                        if obj is not None:
                            includes.setdefault(rtype, {})[rid] = obj
                walk([o for d in includes.values() for o in d.values()])
        body = {'data': part,
                'meta': {'code': 200, 'codeVersion': 'stub', 'count': len(part), 'fromCache': False,
                         'generationTime': round(time.time() - t0, 4), 'limit': limit, 'offset': offset,
                         'time': iso(time.time() * 1000), 'version': 1}}
        if includes:
            # resourceType -> id -> record, under "resources" (Datacore's form) and also at the top level
            body['includes'] = dict(includes, resources=includes)
        if offset + limit < len(items):
            q = dict(req.query)
            q['offset'] = str(offset + limit)
            q['limit'] = str(limit)
            body['links'] = {'next': 'http://' + (req.headers.get('Host') or '127.0.0.1') + req.path + '?' + '&'.join('%s=%s' % kv for kv in q.items())}
        return reply_json(body)

    # --- records -------------------------------------------------------------------------------------------
    def fixtures(self, req, season=None, team=None, competition=None):
        out = self.rec('fixtures')
        if season:
            out = [f for f in out if f.get('seasonId') == season]
        if competition:
            seasons = {s['seasonId'] for s in self.rec('seasons') if s.get('competitionId') == competition}
            out = [f for f in out if f.get('seasonId') in seasons]
        if team:
            out = [f for f in out if any(c.get('entityId') == team for c in f.get('competitors', []))]
        season_q = req.arg('seasonId')
        if season_q and not season:
            out = [f for f in out if f.get('seasonId') == season_q]
        if req.arg('roundNumber'):
            out = [f for f in out if str(f.get('roundNumber')) == req.arg('roundNumber')]
        if req.csv('status'):
            out = [f for f in out if f.get('status') in req.csv('status')]
        start = lambda f: parse_iso(f['startTimeUTC']) if f.get('startTimeUTC') else 0
        if req.arg('fromTimeUTC'):
            out = [f for f in out if start(f) >= parse_iso(req.arg('fromTimeUTC'))]
        if req.arg('toTimeUTC'):
            out = [f for f in out if start(f) <= parse_iso(req.arg('toTimeUTC'))]
        direction = req.arg('direction')
        now = time.time() * 1000
        if direction == 'future':
            out = [f for f in out if start(f) >= now and f.get('status') not in FINISHED]
        elif direction == 'past':
            out = [f for f in out if start(f) < now or f.get('status') in FINISHED]
        sort = req.arg('sortBy', default='-startTimeUTC' if direction == 'past' else 'startTimeUTC')
        out.sort(key=start, reverse=sort.startswith('-'))
        return out

    def one(self, kind, key, value):
        return [r for r in self.rec(kind) if r.get(key) == value]

    def table(self, fixtures, live):
        """Rows and order of a table over the given fixtures: 2 points a win, 1 a draw (handball)."""
        rows = {}
        for f in fixtures:
            for c in f.get('competitors', []):
                rows.setdefault(c['entityId'], dict(played=0, wins=0, draws=0, losses=0, scoredFor=0, scoredAgainst=0))
        for f in fixtures:
            done = f.get('status') in FINISHED or (live and f.get('status') == 'IN_PROGRESS')
            cs = f.get('competitors', [])
            if not done or len(cs) != 2 or any(c.get('score') in (None, '') for c in cs):
                continue
            for me, other in ((cs[0], cs[1]), (cs[1], cs[0])):
                r, a, b = rows[me['entityId']], int(me['score']), int(other['score'])
                r['played'] += 1
                r['scoredFor'] += a
                r['scoredAgainst'] += b
                r['wins' if a > b else 'losses' if a < b else 'draws'] += 1
        for r in rows.values():
            r['pointDifference'] = r['scoredFor'] - r['scoredAgainst']
            r['standingPoints'] = 2 * r['wins'] + r['draws']
            r['standingPointsGiven'] = 2 * r['losses'] + r['draws']
        order = sorted(rows, key=lambda t: (-rows[t]['standingPoints'], -rows[t]['pointDifference'],
                                            -rows[t]['scoredFor'], t))
        return rows, order

    def standings(self, req, season):
        """The table of a season from its finished fixtures; grouping ROUND gives the table after each round."""
        fixtures = [f for f in self.rec('fixtures') if f.get('seasonId') == season]
        live = req.path.endswith('/live') or req.arg('live') == 'true'
        seas = next((s for s in self.rec('seasons') if s['seasonId'] == season), {})
        # fields=...,calculated(OVERALL/played,...),points(...) names the columns wanted
        fields = req.arg('fields', default='')
        import re
        m = re.search(r'calculated\(([^)]*)\)', fields)
        wanted = [c.split('/', 1)[-1] for c in m.group(1).split(',') if c] if m else None
        grouping = req.arg('groupingBase', 'grouping', default='OVERALL')
        team = req.arg('entityId', 'teamId')
        tables = [(None, fixtures)]
        if grouping == 'ROUND':
            rounds = sorted(self.one('rounds', 'seasonId', season), key=lambda r: int(r.get('roundNumber') or 0))
            tables = [(r, [f for f in fixtures if int(f.get('roundNumber') or 0) <= int(r.get('roundNumber') or 0)])
                      for r in rounds]
        out = []
        for rnd, played in tables:
            rows, order = self.table(played, live)
            for pos, t in enumerate(order, 1):
                if team and t != team:
                    continue
                cols = {k: v for k, v in rows[t].items() if wanted is None or k in wanted}
                row = {'added': seas.get('added'), 'updated': seas.get('updated'), 'autoGenerated': True,
                       'calculated': {'OVERALL': cols}, 'points': {'OVERALL': {k: v for k, v in cols.items()
                                                                               if k.startswith('standingPoints')}},
                       'entity': ref('entities', t), 'entityId': t, 'groupingBase': grouping,
                       'organization': seas.get('organization'), 'organizationId': seas.get('organizationId'),
                       'position': pos, 'season': ref('seasons', season), 'seasonId': season, 'live': live,
                       'standingConfiguration': ref('standingConfigurations', 'stub-standings'),
                       'standingConfigurationId': 'stub-standings', 'standingId': '%s-%s' % (season, t)}
                if rnd:
                    row.update(round=ref('rounds', rnd['roundCode']), roundCode=rnd['roundCode'],
                               roundNumber=rnd.get('roundNumber'), standingId='%s-%s-%s' % (season, t, rnd['roundCode']))
                out.append(row)
        return out

    def summary(self, fixture_id):
        f = next((f for f in self.rec('fixtures') if f['fixtureId'] == fixture_id), None)
        if f is None:
            return None
        events = [e for e in self.rec('playbyplay') if e.get('fixtureId') == fixture_id]
        last = max(events, key=lambda e: e.get('sequence', 0), default={})
        return {'clock': {'main': last.get('clock', 'PT00M00S'), 'running': f.get('status') == 'IN_PROGRESS'},
                'entities': {c['entityId']: {'score': int(c['score']) if c.get('score') not in (None, '') else 0}
                             for c in f.get('competitors', [])},
                'fixtureId': fixture_id, 'organizationId': f.get('organizationId'),
                'status': {'fixture': f.get('status', ''), 'period': 'FINISHED' if f.get('status') in FINISHED
                           else 'IN_PROGRESS' if f.get('status') == 'IN_PROGRESS' else 'PENDING',
                           'periodId': str(last.get('periodId', '')) if last else ''}}

    def match_roster(self, fixture_id):
        f = next((f for f in self.rec('fixtures') if f['fixtureId'] == fixture_id), None)
        if f is None:
            return []
        teams = {c['entityId'] for c in f.get('competitors', [])}
        out = [dict(r) for r in self.rec('matchroster') if r.get('fixtureId') == fixture_id]
        if out:
            return out
        for r in self.rec('roster'):  # no match roster in the data: the teams' season rosters
            if r.get('seasonId') == f['seasonId'] and r.get('entityId') in teams:
                out.append({'added': r['added'], 'updated': r['updated'], 'bib': r.get('bib'),
                            'entity': r['entity'], 'entityId': r['entityId'], 'fixture': ref('fixtures', fixture_id),
                            'fixtureId': fixture_id, 'organization': r['organization'],
                            'organizationId': r['organizationId'], 'person': r['person'], 'personId': r['personId'],
                            'position': r.get('position', ''), 'starter': r.get('starter', False)})
        return out

    def person_match_stats(self, fixture_id, recorded):
        """A started match's person statistics, as Datacore keys them by the match roster: a row for everyone on it
        (bib, position, starter of the roster), with the recorded statistics where there are some."""
        f = next((f for f in self.rec('fixtures') if f['fixtureId'] == fixture_id), None)
        if f is None or f.get('status') not in FINISHED + ('IN_PROGRESS',):
            return recorded
        rows = []
        for r in self.match_roster(fixture_id):
            rec = next((s for s in recorded if s.get('personId') == r['personId']), {})
            rows.append(dict(rec, kind='personMatch', fixture=r['fixture'], fixtureId=fixture_id, person=r['person'],
                             personId=r['personId'], entity=r['entity'], entityId=r['entityId'], bib=r.get('bib'),
                             position=r.get('position', ''), starter=r.get('starter', False), isPlayer=True,
                             isTeamOfficial=False, participated=True, statistics=rec.get('statistics', {}),
                             organization=r['organization'], organizationId=r['organizationId']))
        listed = {r['personId'] for r in rows}
        return rows + [s for s in recorded if s.get('personId') not in listed]

    def stats(self, kind, req, **match):
        out = [s for s in self.rec('statistics') if s.get('kind') == kind
               and all(v is None or s.get(k) == v for k, v in match.items())]
        if kind == 'personMatch' and match.get('fixtureId'):
            out = self.person_match_stats(match['fixtureId'], out)
        wanted = req.csv('statistics')
        res = []
        for s in out:
            s = {k: v for k, v in s.items() if k != 'kind'}
            if wanted:
                s['statistics'] = {k: v for k, v in s.get('statistics', {}).items() if k in wanted}
            res.append(s)
        return res

    # --- routes (paths after /api/synergy/app/ or /handball/o/{orgId}/) -----------------------------------------
    def handle(self, req):
        import re
        if req.path.startswith('/images/'):  # team and person images the records' image urls name
            name = os.path.basename(req.path)
            p = self.file(os.path.join('images', name))
            return Reply(200, open(p, 'rb').read(), 'image/png') if os.path.isfile(p) else not_found(name)
        m = re.match(r'.*?/(?:api/synergy/app|handball/o/[^/]+)/(.*)$', req.path)
        if m:
            req.sub = m.group(1).rstrip('/')
        elif req.path.endswith('/oauth/token') or req.path.endswith('/oauth2/rest/token'):
            req.sub = req.path
        else:
            req.sub = req.path.strip('/')
        return Backend.handle(self, req)

    def token(self, req, *_):
        # an unsigned JWT (base64url segments) whose claims give its lifetime, as the SDK reads them
        now = int(time.time())
        seg = lambda o: base64.urlsafe_b64encode(json.dumps(o, separators=(',', ':')).encode()).decode().rstrip('=')
        tok = seg({'alg': 'none', 'typ': 'JWT'}) + '.' + seg({'sub': 'client', 'iat': now, 'nbf': now - 5,
                                                              'exp': now + 3600}) + '.' + secrets.token_urlsafe(16)
        self.tokens[tok] = now + 3600
        if 'rest/token' in req.path:
            return reply_json({'data': {'token': tok, 'tokenType': 'Bearer', 'expiresIn': 3600}})
        return reply_json({'access_token': tok, 'token_type': 'Bearer', 'expires_in': 3600})

    def route(self, req, *_):
        s, q = req.sub, req.arg
        # Datacore answers only requests that carry a token of its login (the league API needs none)
        if self.name == 'datacore' and self.tokens.get(req.bearer() or '', 0) < time.time():
            return reply_json({'error': {'code': 401, 'message': 'missing or expired access token'}}, 401)
        F = lambda items, *inc: self.feed(req, items, inc)
        # HBL API form (query parameters)
        hbl = {
            'competition': lambda: F(self.rec('competitions')),
            'competition/seasons': lambda: F(self.one('seasons', 'competitionId', q('competitionId'))),
            'season': lambda: F(self.one('seasons', 'seasonId', q('seasonId'))),
            'season/rounds': lambda: F(self.one('rounds', 'seasonId', q('seasonId'))),
            'season/fixtures': lambda: F(self.fixtures(req, season=q('seasonId')), 'entities'),
            'entity/fixtures': lambda: F(self.fixtures(req, team=q('teamId')), 'entities'),
            'match': lambda: F(self.one('fixtures', 'fixtureId', q('matchId')), 'entities', 'venues'),
            'match/srid': lambda: F([f for f in self.rec('fixtures') if f.get('externalId') == q('matchId')],
                                    'entities', 'venues'),
            'match/summary': lambda: F([x for x in [self.summary(q('matchId'))] if x]),
            'match/playbyplay': lambda: F(self.one('playbyplay', 'fixtureId', q('matchId'))),
            'match/commentary': lambda: F(self.one('commentary', 'fixtureId', q('matchId'))),
            'match/roster': lambda: F(self.match_roster(q('matchId')), 'persons', 'entities'),
            'match/roles': lambda: F([r for r in self.one('roles', 'fixtureId', q('matchId'))
                                      if not q('teamId') or r.get('entityId') == q('teamId')], 'persons'),
            'match/externalids': lambda: F(self.one('externalids', 'fixtureId', q('matchId'))),
            'entity/externalids': lambda: F(self.one('externalids', 'entityId', q('teamId'))),
            'season/entities': lambda: F(self.season_teams(q('seasonId')), 'entities'),
            'season/roster': lambda: F(self.roster(q('seasonId'), q('teamId')), 'persons', 'entities'),
            'season/roles': lambda: F(self.roles(q('seasonId'), q('teamId'), req.csv('role')), 'persons'),
            'season/standings': lambda: F(self.standings(req, q('seasonId')), 'entities'),
            'statistics/person/match': lambda: F(self.stats('personMatch', req, fixtureId=q('matchId')), 'persons'),
            'statistics/entity/match': lambda: F(self.stats('entityMatch', req, fixtureId=q('matchId')), 'entities'),
            'statistics/person/season': lambda: F(self.stats('personSeason', req, seasonId=q('seasonId'),
                                                             personId=q('playerId')), 'persons'),
            'statistics/entity/season': lambda: F(self.stats('entitySeason', req, seasonId=q('seasonId')),
                                                  'entities'),
            'headtohead': lambda: F(self.h2h(q('teamIdHome'), q('teamIdAway'), req.csv('competitionId'), [])),
            'venue': lambda: F(self.one('venues', 'venueId', q('venueId')) if q('venueId') else self.rec('venues')),
        }
        if s in hbl:
            return hbl[s]()
        # Datacore form (ids in the path)
        p = s.split('/')
        def at(i):
            return p[i] if len(p) > i else None
        if p[0] == 'competitions':
            if len(p) == 1:
                return F(self.rec('competitions'))
            if at(2) == 'seasons':
                out = self.one('seasons', 'competitionId', p[1])
                if q('startDate'):
                    out = [x for x in out if parse_iso(x['startDate']) >= parse_iso(q('startDate'))]
                return F(out)
            if at(2) == 'fixtures':
                return F(self.fixtures(req, competition=p[1]), 'entities')
            return F(self.one('competitions', 'competitionId', p[1]))
        if p[0] == 'seasons' and len(p) >= 2 and p[1] != 'externalids':
            sid, rest = p[1], p[2:]
            if not rest:
                return F(self.one('seasons', 'seasonId', sid))
            if rest == ['rounds']:
                return F(self.one('rounds', 'seasonId', sid))
            if rest == ['fixtures']:
                return F(self.fixtures(req, season=sid), 'entities')
            if rest == ['entities']:
                return F(self.season_teams(sid), 'entities')
            if rest == ['roster']:
                return F(self.roster(sid, None), 'persons', 'entities')
            if len(rest) == 3 and rest[0] == 'entities' and rest[2] == 'roster':
                return F(self.roster(sid, rest[1]), 'persons', 'entities')
            if rest[0] == 'standings':
                return F(self.standings(req, sid), 'entities')
        if p[0] == 'entities':
            if len(p) == 1:
                return F(self.rec('entities'))
            if at(1) == 'externalids':
                return F(self.one('externalids', 'entityId', q('entityId')))
            if at(2) == 'fixtures':
                return F(self.fixtures(req, team=p[1]), 'entities')
            return F(self.one('entities', 'entityId', p[1]))
        if p[0] == 'fixtures':
            if at(1) == 'externalids':
                return F(self.one('externalids', 'fixtureId', q('fixtureId')))
            mid, rest = at(1), p[2:]
            # a match may also be asked for by its external id (sr:match:N)
            mid = next((f['fixtureId'] for f in self.rec('fixtures') if f.get('externalId') == mid), mid)
            if not rest:
                return F(self.one('fixtures', 'fixtureId', mid), 'entities', 'venues')
            if rest[0] == 'summary':
                return F([x for x in [self.summary(mid)] if x])
            if rest[0] == 'playbyplay':
                return F(self.one('playbyplay', 'fixtureId', mid))
            if rest[0] == 'roster':
                return F(self.match_roster(mid), 'persons', 'entities')
            if rest[0] == 'roles':
                return F([r for r in self.one('roles', 'fixtureId', mid)
                          if (not req.csv('role') or r.get('role') in req.csv('role'))
                          and (not q('entityId') or r.get('entityId') == q('entityId'))], 'persons')
        if s.startswith('partners/commentary/fixtures/'):
            return F(self.one('commentary', 'fixtureId', p[-1]))
        if p[0] == 'roles':
            return F(self.roles(q('seasonId'), q('entityId'), req.csv('role')), 'persons')
        if p[0] == 'persons':
            if at(1) == 'externalids':
                return F(self.one('externalids', 'personId', q('personId')))
            ids = req.csv('personIds')
            return F([x for x in self.rec('persons') if not ids or x['personId'] in ids])
        if p[0] == 'seasons' and at(1) == 'externalids':
            return F(self.one('externalids', 'seasonId', q('seasonId')))
        if s.startswith('headToHead/fixtures/entities/') and len(p) >= 5:
            return F(self.h2h(p[3], p[4], req.csv('competitionIds'), req.csv('seasonIds')), 'entities')
        if s.startswith('statistics/for/'):
            live = p[-1] == 'live'
            q2 = [x for x in p if x != 'live']
            who = q2[2]
            if 'fixtures' in q2:
                mid = q2[q2.index('fixtures') + 1]
                kind = 'personMatch' if who == 'person' else 'entityMatch'
                return F(self.stats(kind, req, fixtureId=mid), 'persons' if who == 'person' else 'entities')
            sid = q2[q2.index('seasons') + 1] if len(q2) > q2.index('seasons') + 1 else None
            if who == 'person':
                pid = q2[3] if q2[3] != 'in' else None
                return F(self.stats('personSeason', req, seasonId=sid, personId=pid,
                                    entityId=q('entityId')), 'persons')
            return F(self.stats('entitySeason', req, seasonId=sid, entityId=q('entityId')), 'entities')
        if p[0] == 'venues':
            return F(self.one('venues', 'venueId', p[1]) if len(p) > 1 else self.rec('venues'))
        return not_found('no route for ' + req.path)

    def season_teams(self, sid):
        teams = []
        for f in self.rec('fixtures'):
            if f.get('seasonId') == sid:
                for c in f.get('competitors', []):
                    if c['entityId'] not in teams:
                        teams.append(c['entityId'])
        seas = next((x for x in self.rec('seasons') if x['seasonId'] == sid), {})
        return [{'added': seas.get('added'), 'updated': seas.get('updated'), 'entity': ref('entities', t),
                 'entityId': t, 'organization': seas.get('organization'), 'organizationId': seas.get('organizationId'),
                 'season': ref('seasons', sid), 'seasonId': sid, 'status': 'ACTIVE'} for t in teams]

    def roster(self, sid, team):
        return [r for r in self.rec('roster') if (not sid or r.get('seasonId') == sid)
                and (not team or r.get('entityId') == team)]

    def roles(self, sid, team, roles):
        return [r for r in self.rec('roles') if (not sid or r.get('seasonId') == sid)
                and (not team or r.get('entityId') == team) and (not roles or r.get('role') in roles)
                and not r.get('fixtureId')]

    def h2h(self, a, b, competitions, seasons):
        if competitions:
            seasons = seasons + [x['seasonId'] for x in self.rec('seasons') if x['competitionId'] in competitions]
        out = []
        for f in self.rec('fixtures'):
            teams = {c['entityId'] for c in f.get('competitors', [])}
            if {a, b} <= teams and (not seasons or f['seasonId'] in seasons):
                out.append(dict(f, fixture=ref('fixtures', f['fixtureId'])))
        return out

    routes = [('POST', r'oauth(2/rest)?/token$', token), ('GET', r'', route)]
